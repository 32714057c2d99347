/*
 * Gives typed, non-null references to the views of the activity_language layout, whose root is a
 * RelativeLayout. As with the history binding, inflate builds the layout detached, optionally adds
 * it to a parent, and passes it to bind. bind checks eight IDs in order, then either constructs
 * the immutable binding or throws, naming the first ID it could not find.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the resource ID ad_frame, not adFrame, so searching the layout for the field name
   * will not find it.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final RelativeLayout title;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull ImageView imgClose, @NonNull ImageView imgTick,
      @NonNull RelativeLayout layoutAds, @NonNull LinearLayout loadingNativeAds,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerLanguage,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgClose = imgClose;
    this.imgTick = imgTick;
    this.layoutAds = layoutAds;
    this.loadingNativeAds = loadingNativeAds;
    this.progressLoading = progressLoading;
    this.recyclerLanguage = recyclerLanguage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, is what bind
    // receives; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps straight to the throw after this block, while id keeps the value that failed.
    missingId: {
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting rootView to RelativeLayout requires
      // the layout's top-level view to be of that type.
      return new ActivityLanguageBinding((RelativeLayout) rootView, adFrame, imgClose, imgTick,
          layoutAds, loadingNativeAds, progressLoading, recyclerLanguage, title);
    }
    // The message names the full resource, such as one ending in id/ad_frame, for the first ID not
    // found; later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
