/*
 * Binds the layout R.layout.fragment_settings, whose root is a RelativeLayout, and exposes sixteen
 * of its views as final fields, among them a LottieAnimationView from the Lottie library and a
 * ProgressBar. Either inflate method inflates that layout and passes the root to bind. bind checks
 * the sixteen ids in the order the fields are declared and builds the instance only if all are
 * present; otherwise it throws with the name of the first id that failed. getRoot returns the
 * RelativeLayout, typed so that callers need no cast.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView imgCrown;

  @NonNull
  public final RelativeLayout layoutAds;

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
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutShareApp;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textView2;

  /**
   * rootView, adFrame and layoutAds share the RelativeLayout type, and many other parameters share
   * LinearLayout. The argument order in bind is therefore all that keeps each field on its own
   * view, since a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull ImageView imageView2, @NonNull LottieAnimationView imgCrown,
      @NonNull RelativeLayout layoutAds, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutGuideSummary, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutOtherApp, @NonNull LinearLayout layoutPolicy,
      @NonNull ConstraintLayout layoutPremium, @NonNull LinearLayout layoutShareApp,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutUpdate,
      @NonNull LinearLayout loadingNativeAds, @NonNull ProgressBar progressLoading,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imageView2 = imageView2;
    this.imgCrown = imgCrown;
    this.layoutAds = layoutAds;
    this.layoutFeedback = layoutFeedback;
    this.layoutGuideSummary = layoutGuideSummary;
    this.layoutLanguage = layoutLanguage;
    this.layoutOtherApp = layoutOtherApp;
    this.layoutPolicy = layoutPolicy;
    this.layoutPremium = layoutPremium;
    this.layoutShareApp = layoutShareApp;
    this.layoutTitle = layoutTitle;
    this.layoutUpdate = layoutUpdate;
    this.loadingNativeAds = loadingNativeAds;
    this.progressLoading = progressLoading;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root with no layout parameters from a container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters come from it; attachment is done by hand below, so
    // the value passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This id is ad_frame while the field is adFrame; it is the only underscored id in this
      // binding, so it must be looked up under that spelling.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      // The view with id imgCrown must be a LottieAnimationView for the cast at this assignment to
      // pass; a plain ImageView with this id would raise ClassCastException here.
      LottieAnimationView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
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
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutShareApp;
      LinearLayout layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }

      // layoutTitle and textView2 also appear in the history binding, but each bind searches only
      // under its own root, so sharing the names does not link the two bindings.
      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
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

      // Last of the sixteen checks; passing it leads straight to the constructor call.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose top element is another class fails
      // here with ClassCastException even after all sixteen lookups succeed.
      return new FragmentSettingsBinding((RelativeLayout) rootView, adFrame, imageView2, imgCrown,
          layoutAds, layoutFeedback, layoutGuideSummary, layoutLanguage, layoutOtherApp,
          layoutPolicy, layoutPremium, layoutShareApp, layoutTitle, layoutUpdate, loadingNativeAds,
          progressLoading, textView2);
    }
    // Example: if layoutPremium is missing, nine lookups pass, id is left at R.id.layoutPremium,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
