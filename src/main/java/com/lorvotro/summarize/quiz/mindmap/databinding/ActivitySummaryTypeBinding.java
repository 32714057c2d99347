/*
 * Binds the summary-type picker: it inflates the layout, then resolves five required views under a
 * ConstraintLayout root in a fixed order. Each view goes into a final public field for the
 * activity to wire up. Nothing here sets the grid's adapter or listeners; the fields only expose
 * the views. A missing view ends binding with a NullPointerException naming its resource id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds activity_summary_type: back arrow, the summary style grid, the native ad area and
 * Generate.
 */
public final class ActivitySummaryTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so callers attach the Generate click handler to a text view, not a
   * Button.
   */
  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final LinearLayout homeLoadingNativeAds;

  /**
   * Bound from the snake_case id home_native_ad_frame; the field name is the camelCase form of
   * that id.
   */
  @NonNull
  public final RelativeLayout homeNativeAdFrame;

  @NonNull
  public final ImageView imgBack;

  /**
   * Exposed unconfigured; a layout manager and adapter must be set by the caller before it shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerSummaryType;

  private ActivitySummaryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGenerate, @NonNull LinearLayout homeLoadingNativeAds,
      @NonNull RelativeLayout homeNativeAdFrame, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerSummaryType) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.homeLoadingNativeAds = homeLoadingNativeAds;
    this.homeNativeAdFrame = homeNativeAdFrame;
    this.imgBack = imgBack;
    this.recyclerSummaryType = recyclerSummaryType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.activity_summary_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btnGenerate, homeLoadingNativeAds, home_native_ad_frame, imgBack,
    // recyclerSummaryType. The first null breaks out, so later views are never looked up.
    missingId: {
      id = R.id.btnGenerate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.homeLoadingNativeAds;
      LinearLayout homeLoadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingNativeAds == null) {
        break missingId;
      }

      id = R.id.home_native_ad_frame;
      RelativeLayout homeNativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (homeNativeAdFrame == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerSummaryType;
      RecyclerView recyclerSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSummaryType == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySummaryTypeBinding((ConstraintLayout) rootView, btnGenerate,
          homeLoadingNativeAds, homeNativeAdFrame, imgBack, recyclerSummaryType);
    }
    // For example, if only recyclerSummaryType is absent, id still equals R.id.recyclerSummaryType
    // here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
