/*
 * Wraps the views of the activity_main layout in one object, so callers reach its eight required
 * children through typed final fields instead of separate lookups. The two inflate methods create
 * the view tree and hand it to bind, which finds each child by id inside the root. Only bind calls
 * the private constructor, and only after every lookup succeeds. So a binding never holds a
 * missing child, and a layout without one of them fails at bind time rather than at first use.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field below is a view found
   * inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final LinearLayout layoutLinkVideo;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutUploadVideo;

  @NonNull
  public final LinearLayout layoutYoutube;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull RelativeLayout appBar, @NonNull ImageView btnHistory,
      @NonNull ImageView btnSettings, @NonNull LinearLayout layoutLinkVideo,
      @NonNull LinearLayout layoutPremium, @NonNull LinearLayout layoutUploadVideo,
      @NonNull LinearLayout layoutYoutube) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.appBar = appBar;
    this.btnHistory = btnHistory;
    this.btnSettings = btnSettings;
    this.layoutLinkVideo = layoutLinkVideo;
    this.layoutPremium = layoutPremium;
    this.layoutUploadVideo = layoutUploadVideo;
    this.layoutYoutube = layoutYoutube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no parent layout params to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the call returns the layout root rather than the
    // parent, while a given parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first child not
    // found, in the order written. For example, if ad_frame exists but appBar does not, the block
    // exits with id equal to R.id.appBar and the later six lookups never run.
    missingId: {
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layoutLinkVideo;
      LinearLayout layoutLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkVideo == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutUploadVideo;
      LinearLayout layoutUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVideo == null) {
        break missingId;
      }

      id = R.id.layoutYoutube;
      LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, adFrame, appBar, btnHistory,
          btnSettings, layoutLinkVideo, layoutPremium, layoutUploadVideo, layoutYoutube);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
