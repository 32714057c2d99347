/*
 * Gives typed, non-null references to the views of the activity_history layout so callers do not
 * have to look each one up themselves. The one-argument inflate delegates to the three-argument
 * inflate, which inflates the layout detached, optionally adds it to the given parent, and then
 * hands the root to bind. bind looks up every required ID under that root in a fixed order; if all
 * are found it builds the instance, otherwise it stops at the first missing ID and throws. After
 * construction the object only exposes final references and never changes.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field has
 * already been checked as found before a caller can see it.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's
   * top-level view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDelete;

  @NonNull
  public final ConstraintLayout csBgConfirmDelete;

  @NonNull
  public final ConstraintLayout csConfirmDelete;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView icCycleCheck;

  @NonNull
  public final ImageView icSort;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCheckLast;

  @NonNull
  public final ImageView ivCheckOld;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDeleteError;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final CardView layoutOptionError;

  @NonNull
  public final CardView layoutOptionSort;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final TextView selectAllDelete;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout titleDelete;

  @NonNull
  public final TextView totalSelectDelete;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as a LinearLayout, not a TextView, so TextView methods such as setText cannot be
   * called on it; the same holds for tvDeleteError, tvLatest, tvOldest and tvViewTutorialError.
   */
  @NonNull
  public final LinearLayout tvCancelError;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout tvDeleteError;

  @NonNull
  public final LinearLayout tvLatest;

  @NonNull
  public final TextView tvMessageError;

  @NonNull
  public final LinearLayout tvOldest;

  @NonNull
  public final TextView tvSortBy;

  @NonNull
  public final TextView tvThisAction;

  @NonNull
  public final TextView tvTitleError;

  @NonNull
  public final LinearLayout tvViewTutorialError;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Only assigns; it does no checks of its own and relies on bind having rejected every null. Its
   * parameter order must match the argument list in bind exactly, since several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDelete,
      @NonNull ConstraintLayout csBgConfirmDelete, @NonNull ConstraintLayout csConfirmDelete,
      @NonNull EditText edtSearch, @NonNull ImageView icCycleCheck, @NonNull ImageView icSort,
      @NonNull ImageView imgBack, @NonNull ImageView ivCheckLast, @NonNull ImageView ivCheckOld,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDeleteError,
      @NonNull LinearLayout layoutEmpty, @NonNull CardView layoutOptionError,
      @NonNull CardView layoutOptionSort, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView recyclerHistory,
      @NonNull TextView selectAllDelete, @NonNull TextView textView2,
      @NonNull LinearLayout titleDelete, @NonNull TextView totalSelectDelete,
      @NonNull TextView tvCancel, @NonNull LinearLayout tvCancelError, @NonNull TextView tvDelete,
      @NonNull LinearLayout tvDeleteError, @NonNull LinearLayout tvLatest,
      @NonNull TextView tvMessageError, @NonNull LinearLayout tvOldest,
      @NonNull TextView tvSortBy, @NonNull TextView tvThisAction, @NonNull TextView tvTitleError,
      @NonNull LinearLayout tvViewTutorialError, @NonNull TextView txtDelete,
      @NonNull TextView txtEmpty, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.closeDelete = closeDelete;
    this.csBgConfirmDelete = csBgConfirmDelete;
    this.csConfirmDelete = csConfirmDelete;
    this.edtSearch = edtSearch;
    this.icCycleCheck = icCycleCheck;
    this.icSort = icSort;
    this.imgBack = imgBack;
    this.ivCheckLast = ivCheckLast;
    this.ivCheckOld = ivCheckOld;
    this.layoutDelete = layoutDelete;
    this.layoutDeleteError = layoutDeleteError;
    this.layoutEmpty = layoutEmpty;
    this.layoutOptionError = layoutOptionError;
    this.layoutOptionSort = layoutOptionSort;
    this.layoutTitle = layoutTitle;
    this.llSearch = llSearch;
    this.recyclerHistory = recyclerHistory;
    this.selectAllDelete = selectAllDelete;
    this.textView2 = textView2;
    this.titleDelete = titleDelete;
    this.totalSelectDelete = totalSelectDelete;
    this.tvCancel = tvCancel;
    this.tvCancelError = tvCancelError;
    this.tvDelete = tvDelete;
    this.tvDeleteError = tvDeleteError;
    this.tvLatest = tvLatest;
    this.tvMessageError = tvMessageError;
    this.tvOldest = tvOldest;
    this.tvSortBy = tvSortBy;
    this.tvThisAction = tvThisAction;
    this.tvTitleError = tvTitleError;
    this.tvViewTutorialError = tvViewTutorialError;
    this.txtDelete = txtDelete;
    this.txtEmpty = txtEmpty;
    this.viewBackground = viewBackground;
  }

  /**
   * Returns the same view object that bind received, typed as ConstraintLayout, which is the view
   * to attach or display for this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root is inflated without layout parameters
    // from any container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search from the wrong view. The parent is still passed so the root gets layout parameters
    // suited to it.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // Attaching happens here, by hand, after inflation; parent has to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one produced by inflate. It
   * either returns a fully populated binding or throws; it never returns null or a partly filled
   * object.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this block and skips the return, landing on the throw below. Control
    // cannot fall off the end of the block, because its last statement returns.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and only the first missing ID
      // is reported. For example, if both tvSortBy and txtEmpty are absent, the search stops at
      // tvSortBy, the exception names tvSortBy's resource, and txtEmpty is never checked.
      id = R.id.closeDelete;
      // ViewBindings.findChildViewById searches beneath rootView for the ID and returns null when
      // nothing matches; the result is assigned straight to the declared type, so a view with the
      // right ID but an incompatible class would fail with a ClassCastException here rather than
      // being reported as missing.
      ImageView closeDelete = ViewBindings.findChildViewById(rootView, id);
      if (closeDelete == null) {
        break missingId;
      }

      id = R.id.csBgConfirmDelete;
      ConstraintLayout csBgConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csBgConfirmDelete == null) {
        break missingId;
      }

      id = R.id.csConfirmDelete;
      ConstraintLayout csConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csConfirmDelete == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.icCycleCheck;
      ImageView icCycleCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCycleCheck == null) {
        break missingId;
      }

      id = R.id.icSort;
      ImageView icSort = ViewBindings.findChildViewById(rootView, id);
      if (icSort == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivCheckLast;
      ImageView ivCheckLast = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLast == null) {
        break missingId;
      }

      id = R.id.ivCheckOld;
      ImageView ivCheckOld = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOld == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutDeleteError;
      LinearLayout layoutDeleteError = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteError == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutOptionError;
      CardView layoutOptionError = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionError == null) {
        break missingId;
      }

      id = R.id.layoutOptionSort;
      CardView layoutOptionSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionSort == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerHistory;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.selectAllDelete;
      TextView selectAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectAllDelete == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleDelete;
      LinearLayout titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
        break missingId;
      }

      id = R.id.totalSelectDelete;
      TextView totalSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (totalSelectDelete == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelError;
      LinearLayout tvCancelError = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelError == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteError;
      LinearLayout tvDeleteError = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteError == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      LinearLayout tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvMessageError;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      id = R.id.tvOldest;
      LinearLayout tvOldest = ViewBindings.findChildViewById(rootView, id);
      if (tvOldest == null) {
        break missingId;
      }

      id = R.id.tvSortBy;
      TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBy == null) {
        break missingId;
      }

      id = R.id.tvThisAction;
      TextView tvThisAction = ViewBindings.findChildViewById(rootView, id);
      if (tvThisAction == null) {
        break missingId;
      }

      id = R.id.tvTitleError;
      TextView tvTitleError = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleError == null) {
        break missingId;
      }

      id = R.id.tvViewTutorialError;
      LinearLayout tvViewTutorialError = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTutorialError == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded. The cast of rootView to
      // ConstraintLayout is the one place the root's type is checked; a root of another type fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, closeDelete,
          csBgConfirmDelete, csConfirmDelete, edtSearch, icCycleCheck, icSort, imgBack,
          ivCheckLast, ivCheckOld, layoutDelete, layoutDeleteError, layoutEmpty, layoutOptionError,
          layoutOptionSort, layoutTitle, llSearch, recyclerHistory, selectAllDelete, textView2,
          titleDelete, totalSelectDelete, tvCancel, tvCancelError, tvDelete, tvDeleteError,
          tvLatest, tvMessageError, tvOldest, tvSortBy, tvThisAction, tvTitleError,
          tvViewTutorialError, txtDelete, txtEmpty, viewBackground);
    }
    // Resources.getResourceName gives the full name in the form package:id/entry, for example
    // ending in id/closeDelete when the first lookup failed, so the message identifies the exact
    // ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps callers from ever receiving a binding with null fields, which the
    // @NonNull annotations on every field promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
