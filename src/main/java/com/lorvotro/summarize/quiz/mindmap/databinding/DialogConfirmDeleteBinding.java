/*
 * Inflates or wraps the dialog_confirm_delete layout, whose root is a ConstraintLayout, and holds
 * a nested ConstraintLayout plus five TextViews as final fields. Both inflate overloads pass the
 * inflated root to bind. bind finds each view among the root's descendants in a fixed order and
 * throws on the first one not found, so a constructed binding always has all six fields set.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A distinct view from rootView: bind finds it by searching below the root, so the root's own id
   * is not matched here.
   */
  @NonNull
  public final ConstraintLayout csBgConfirmDelete;

  @NonNull
  public final TextView tvCancelHistory;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvMessageError;

  @NonNull
  public final TextView tvThisAction;

  @NonNull
  public final TextView tvTitleError;

  private DialogConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csBgConfirmDelete, @NonNull TextView tvCancelHistory,
      @NonNull TextView tvDeleteHistory, @NonNull TextView tvMessageError,
      @NonNull TextView tvThisAction, @NonNull TextView tvTitleError) {
    this.rootView = rootView;
    this.csBgConfirmDelete = csBgConfirmDelete;
    this.tvCancelHistory = tvCancelHistory;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvMessageError = tvMessageError;
    this.tvThisAction = tvThisAction;
    this.tvTitleError = tvTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-typed layout params but returns the
    // dialog's root instead of parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so a break leaves it holding the id that was not found.
    // Order is csBgConfirmDelete, tvCancelHistory, tvDeleteHistory, tvMessageError, tvThisAction,
    // tvTitleError; with the first and last both absent, only csBgConfirmDelete is reported.
    missingId: {
      id = R.id.csBgConfirmDelete;
      ConstraintLayout csBgConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csBgConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tvCancelHistory;
      // A view with this id that is not a TextView makes this assignment throw ClassCastException
      // instead.
      TextView tvCancelHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelHistory == null) {
        break missingId;
      }

      id = R.id.tvDeleteHistory;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tvMessageError;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogConfirmDeleteBinding((ConstraintLayout) rootView, csBgConfirmDelete,
          tvCancelHistory, tvDeleteHistory, tvMessageError, tvThisAction, tvTitleError);
    }
    // getResourceName maps id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
