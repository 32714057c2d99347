/*
 * Binds the summary screen in two steps. First the included bottom bar is found and wrapped in its
 * own binding, then the fragment container is found. Both are stored in final fields alongside the
 * ConstraintLayout root. Inflate always goes through bind, and the first absent id is reported by
 * its resource name in a NullPointerException.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds activity_summary: the fragment container above the included custom_bottom_bar.
 */
public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than a View; the included layout's root is reached through its
   * getRoot.
   */
  @NonNull
  public final CustomBottomBarBinding customBottomBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomBarBinding customBottomBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.customBottomBar = customBottomBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_bottom_bar;
      // Looked up as a plain View because only the nested binding's bind decides its concrete
      // type.
      View customBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBar == null) {
        break missingId;
      }
      // The include is bound as its own layout, so its required children are checked too.
      CustomBottomBarBinding binding_customBottomBar = CustomBottomBarBinding.bind(customBottomBar);

      // Reached only after the nested bind returns, so any exception it throws propagates before
      // fragmentContainer is checked.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new ActivitySummaryBinding((ConstraintLayout) rootView, binding_customBottomBar,
          fragmentContainer);
    }
    // id holds whichever of custom_bottom_bar or fragmentContainer was checked last, so the
    // message names the one that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
