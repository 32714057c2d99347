/*
 * Binds R.layout.item_see_more_language_summary, whose RelativeLayout root is the only view it
 * exposes. Since there are no child lookups, bind cannot fail for a missing id; it only
 * null-checks and casts the root.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemSeeMoreLanguageSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the root is stored; the binding has no other state.
   */
  private ItemSeeMoreLanguageSummaryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeeMoreLanguageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreLanguageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_see_more_language_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeMoreLanguageSummaryBinding bind(@NonNull View rootView) {
    // This explicit check is bind's only validation: a null rootView throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of a class other than RelativeLayout fails this cast with
    // ClassCastException.
    return new ItemSeeMoreLanguageSummaryBinding((RelativeLayout) rootView);
  }
}
