/*
 * Binds R.layout.item_native, whose root must be a RelativeLayout, plus one LinearLayout found by
 * id beneath it. Both inflate overloads end in bind, which checks for that child and then builds
 * the object through the private constructor.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingNativeAds;

  /**
   * This is not a separate child. bind assigns the root itself here, so viewItem and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout viewItem;

  private ItemNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadingNativeAds, @NonNull RelativeLayout viewItem) {
    this.rootView = rootView;
    this.loadingNativeAds = loadingNativeAds;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A true attachToParent is handled by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      // The root doubles as viewItem, so it needs no lookup and no null check.
      RelativeLayout viewItem = (RelativeLayout) rootView;

      return new ItemNativeBinding((RelativeLayout) rootView, loadingNativeAds, viewItem);
    }
    // Only the loadingNativeAds lookup can break out of the block, so this message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
