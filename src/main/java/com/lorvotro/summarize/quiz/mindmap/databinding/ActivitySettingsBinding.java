/*
 * Turns an inflated activity_settings tree into one object with a typed, final field per required
 * view. Both inflate overloads end in bind, which looks each id up under the root in a fixed order
 * and stops at the first one that is absent. The root and every field are set once in the private
 * constructor and never change. A missing view is reported by its resource name in a
 * NullPointerException rather than left as a null field.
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

/**
 * Binds activity_settings: the back arrow, one row per setting and the small native ad area.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the concrete root type without a
   * cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutGuideSummary;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutOtherApp;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutShareApp;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final LinearLayout loadingNativeAds;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutGuideSummary,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutOtherApp,
      @NonNull LinearLayout layoutPolicy, @NonNull LinearLayout layoutPremium,
      @NonNull LinearLayout layoutShareApp, @NonNull LinearLayout layoutUpdate,
      @NonNull LinearLayout loadingNativeAds) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgBack = imgBack;
    this.layoutFeedback = layoutFeedback;
    this.layoutGuideSummary = layoutGuideSummary;
    this.layoutLanguage = layoutLanguage;
    this.layoutOtherApp = layoutOtherApp;
    this.layoutPolicy = layoutPolicy;
    this.layoutPremium = layoutPremium;
    this.layoutShareApp = layoutShareApp;
    this.layoutUpdate = layoutUpdate;
    this.loadingNativeAds = loadingNativeAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the view that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // so each view needs only one null check.
    missingId: {
      id = R.id.ad_frame;
      // The lookup searches the views below rootView, not rootView itself.
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutGuideSummary;
      LinearLayout layoutGuideSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideSummary == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutOtherApp;
      LinearLayout layoutOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherApp == null) {
        break missingId;
      }

      id = R.id.layoutPolicy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutShareApp;
      LinearLayout layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      // Only the first missing id in this order is reported; for example, with imgBack and
      // layoutUpdate both absent, the message names imgBack.
      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; binding any other root type throws
      // ClassCastException here.
      return new ActivitySettingsBinding((LinearLayout) rootView, adFrame, imgBack, layoutFeedback,
          layoutGuideSummary, layoutLanguage, layoutOtherApp, layoutPolicy, layoutPremium,
          layoutShareApp, layoutUpdate, loadingNativeAds);
    }
    // getResourceName gives the full package:id/name form, so a missing layoutPolicy yields a
    // message ending in id/layoutPolicy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
