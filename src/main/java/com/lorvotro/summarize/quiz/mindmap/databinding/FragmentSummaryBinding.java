/*
 * Gives typed access to the views of the fragment_summary layout, so callers avoid repeated id
 * lookups. Both inflate methods load the layout and pass its root to bind. bind resolves 26
 * required child ids in a fixed order and calls the private constructor only when every one is
 * found. The first id that matches no view ends the search and throws a NullPointerException
 * naming that id. The fields are final, and the constructor is reachable only from bind, so every
 * instance holds a full, non-null set of views.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers cannot replace the root and get it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout btnGenerate;

  @NonNull
  public final ImageView btnTutorial;

  @NonNull
  public final EditText edtVideoUrl;

  @NonNull
  public final RelativeLayout homeLayoutAds;

  @NonNull
  public final LinearLayout homeLoadingNativeAds;

  /**
   * Bound from R.id.home_native_ad_frame; the id is snake case, so searching the layout for the
   * field name will not find it.
   */
  @NonNull
  public final RelativeLayout homeNativeAdFrame;

  @NonNull
  public final ProgressBar homeProgressLoadingNative;

  @NonNull
  public final ImageView imgBackRight;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFlagLanguage;

  @NonNull
  public final ImageView imgYoutube;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout layoutBottomSheet;

  @NonNull
  public final RelativeLayout layoutLanguageSummary;

  @NonNull
  public final LinearLayout layoutOpenYoutubeApp;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout loadingNativeAds;

  /**
   * Bound from R.id.native_ad_frame, an id spelled differently from this field.
   */
  @NonNull
  public final RelativeLayout nativeAdFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressLoadingNative;

  /**
   * Bound from R.id.recycler_view_languages; this binding only stores the view, and no adapter or
   * layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerViewLanguages;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtLanguageSummary;

  @NonNull
  public final TextView txtPaste;

  /**
   * Receives views that bind has already checked for null, so the assignments below need no checks
   * of their own.
   */
  private FragmentSummaryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull RelativeLayout bottomBar, @NonNull LinearLayout btnGenerate,
      @NonNull ImageView btnTutorial, @NonNull EditText edtVideoUrl,
      @NonNull RelativeLayout homeLayoutAds, @NonNull LinearLayout homeLoadingNativeAds,
      @NonNull RelativeLayout homeNativeAdFrame, @NonNull ProgressBar homeProgressLoadingNative,
      @NonNull ImageView imgBackRight, @NonNull ImageView imgClose,
      @NonNull ImageView imgFlagLanguage, @NonNull ImageView imgYoutube,
      @NonNull RelativeLayout layoutAds, @NonNull LinearLayout layoutBottomSheet,
      @NonNull RelativeLayout layoutLanguageSummary, @NonNull LinearLayout layoutOpenYoutubeApp,
      @NonNull LinearLayout layoutPremium, @NonNull LinearLayout loadingNativeAds,
      @NonNull RelativeLayout nativeAdFrame, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressLoadingNative, @NonNull RecyclerView recyclerViewLanguages,
      @NonNull TextView txtDes, @NonNull TextView txtLanguageSummary, @NonNull TextView txtPaste) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.btnGenerate = btnGenerate;
    this.btnTutorial = btnTutorial;
    this.edtVideoUrl = edtVideoUrl;
    this.homeLayoutAds = homeLayoutAds;
    this.homeLoadingNativeAds = homeLoadingNativeAds;
    this.homeNativeAdFrame = homeNativeAdFrame;
    this.homeProgressLoadingNative = homeProgressLoadingNative;
    this.imgBackRight = imgBackRight;
    this.imgClose = imgClose;
    this.imgFlagLanguage = imgFlagLanguage;
    this.imgYoutube = imgYoutube;
    this.layoutAds = layoutAds;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutLanguageSummary = layoutLanguageSummary;
    this.layoutOpenYoutubeApp = layoutOpenYoutubeApp;
    this.layoutPremium = layoutPremium;
    this.loadingNativeAds = loadingNativeAds;
    this.nativeAdFrame = nativeAdFrame;
    this.progressBar = progressBar;
    this.progressLoadingNative = progressLoadingNative;
    this.recyclerViewLanguages = recyclerViewLanguages;
    this.txtDes = txtDes;
    this.txtLanguageSummary = txtLanguageSummary;
    this.txtPaste = txtPaste;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, which bind enforces
   * with its cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and its
   * root-level layout_ attributes are ignored.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent instead
    // of the layout's root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so bind's lookups run on the attached tree.
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere, as long as it is this layout's root, a
   * RelativeLayout, and has all 26 ids among its descendants.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the first missing id in this order is reported. If both bottomBar and txtPaste are
    // absent, the exception names bottomBar, and txtPaste is never looked up.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no descendant has the id. A view that has the id but a
      // different class fails the implicit generic cast with a ClassCastException rather than this
      // method's NullPointerException.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      ImageView btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.edtVideoUrl;
      EditText edtVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtVideoUrl == null) {
        break missingId;
      }

      id = R.id.homeLayoutAds;
      RelativeLayout homeLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutAds == null) {
        break missingId;
      }

      id = R.id.homeLoadingNativeAds;
      LinearLayout homeLoadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingNativeAds == null) {
        break missingId;
      }

      // Looks up R.id.home_native_ad_frame, whose name differs from the local and field name
      // homeNativeAdFrame.
      id = R.id.home_native_ad_frame;
      RelativeLayout homeNativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (homeNativeAdFrame == null) {
        break missingId;
      }

      id = R.id.homeProgressLoadingNative;
      ProgressBar homeProgressLoadingNative = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressLoadingNative == null) {
        break missingId;
      }

      id = R.id.imgBackRight;
      ImageView imgBackRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBackRight == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgFlagLanguage;
      ImageView imgFlagLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgFlagLanguage == null) {
        break missingId;
      }

      id = R.id.imgYoutube;
      ImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      LinearLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }

      id = R.id.layoutLanguageSummary;
      RelativeLayout layoutLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageSummary == null) {
        break missingId;
      }

      id = R.id.layoutOpenYoutubeApp;
      LinearLayout layoutOpenYoutubeApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenYoutubeApp == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      // The id native_ad_frame is separate from home_native_ad_frame, and the layout must contain
      // both.
      id = R.id.native_ad_frame;
      RelativeLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLoadingNative;
      ProgressBar progressLoadingNative = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingNative == null) {
        break missingId;
      }

      // Requires the androidx RecyclerView class for this id; a view of any other class fails the
      // cast.
      id = R.id.recycler_view_languages;
      RecyclerView recyclerViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguages == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtLanguageSummary;
      TextView txtLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageSummary == null) {
        break missingId;
      }

      id = R.id.txtPaste;
      TextView txtPaste = ViewBindings.findChildViewById(rootView, id);
      if (txtPaste == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast throws a ClassCastException if bind
      // was given a root that is not a RelativeLayout.
      return new FragmentSummaryBinding((RelativeLayout) rootView, appBar, bottomBar, btnGenerate,
          btnTutorial, edtVideoUrl, homeLayoutAds, homeLoadingNativeAds, homeNativeAdFrame,
          homeProgressLoadingNative, imgBackRight, imgClose, imgFlagLanguage, imgYoutube,
          layoutAds, layoutBottomSheet, layoutLanguageSummary, layoutOpenYoutubeApp, layoutPremium,
          loadingNativeAds, nativeAdFrame, progressBar, progressLoadingNative,
          recyclerViewLanguages, txtDes, txtLanguageSummary, txtPaste);
    }
    // Runs only after a break, so id still holds the last value assigned, which is the id that was
    // not found. getResourceName turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a resource exception, so
    // callers that catch must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
