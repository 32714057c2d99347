/*
 * Holds typed references to the views of the layout R.layout.activity_generate so that an activity
 * can reach each one without calling findViewById itself. Control runs from either inflate
 * overload to bind, and then to the private constructor. bind looks up every required ID in a
 * fixed order and stops at the first one it cannot find. In that case it throws a
 * NullPointerException naming the missing resource, so a binding object only exists when every
 * view was found. All fields are final and are set once, so the class keeps no state that changes
 * after construction.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Implements ViewBinding so that getRoot can hand the inflated layout to code that only knows the
 * interface, such as a call to setContentView in an activity.
 */
public final class ActivityGenerateBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot; bind casts it
   * to RelativeLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.ad_frame; unlike most fields here, the ID is snake_case while the field is
   * camelCase, so a search by field name will not find the layout entry.
   */
  @NonNull
  public final RelativeLayout adFrame;

  /**
   * Found under R.id.ad_frame_native, another snake_case ID mapped to a camelCase field.
   */
  @NonNull
  public final RelativeLayout adFrameNative;

  /**
   * Declared as a LottieAnimationView, so the layout element with ID animTTS must be that class or
   * a subclass; any other type fails with a ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView animTTS;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final RelativeLayout bannerAds;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnExportPDF;

  @NonNull
  public final LinearLayout btnFlashCard;

  @NonNull
  public final LinearLayout btnMindMap;

  /**
   * An ImageView despite the btn prefix, whereas most other btn fields are LinearLayouts; click
   * handling must be attached to the ImageView itself.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnQuiz;

  @NonNull
  public final LinearLayout btnTranslate;

  /**
   * The only field typed as a plain android.widget.Button.
   */
  @NonNull
  public final Button btnUpgradeNow;

  @NonNull
  public final LinearLayout btnWatchAds;

  /**
   * An EditText, separate from the TextView txtContentSummary; the two fields map to distinct IDs
   * and both must exist in the layout.
   */
  @NonNull
  public final EditText edtContentSummary;

  @NonNull
  public final ImageView icRedo;

  @NonNull
  public final ImageView icUndo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCloseLanguage;

  /**
   * Also a LottieAnimationView, so animation calls on it come from the Lottie library rather than
   * ImageView alone.
   */
  @NonNull
  public final LottieAnimationView imgCrown;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgPremiumChat;

  @NonNull
  public final ImageView imgPremiumFlashCard;

  @NonNull
  public final ImageView imgPremiumMindMap;

  @NonNull
  public final ImageView imgPremiumQuiz;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutAdsNative;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryTrans;

  @NonNull
  public final LinearLayout layoutTextToSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Typed as a bare View, so any view class in the layout satisfies it and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View lineBannerAd;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final LinearLayout loadingNativeAdsNative;

  /**
   * Found under R.id.native_ad_frame, the third snake_case ID in this class.
   */
  @NonNull
  public final RelativeLayout nativeAdFrame;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressLoadingNative;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final RecyclerView recyclerTranscription;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seeker;

  /**
   * Belongs to the Facebook Shimmer library, so the shimmer effect is started and stopped through
   * that class's own methods.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContentSummary;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMindMap;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTranscription;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * non-null when it was looked up. Many parameters share a type, such as the many LinearLayouts
   * and TextViews. Swapping two of them at the call in bind would still compile but would wire a
   * field to the wrong view, so the parameter order must match that call exactly.
   */
  private ActivityGenerateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull RelativeLayout adFrameNative, @NonNull LottieAnimationView animTTS,
      @NonNull RelativeLayout appBar, @NonNull RelativeLayout bannerAds,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout btnChat,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnExportPDF,
      @NonNull LinearLayout btnFlashCard, @NonNull LinearLayout btnMindMap,
      @NonNull ImageView btnPlay, @NonNull LinearLayout btnQuiz,
      @NonNull LinearLayout btnTranslate, @NonNull Button btnUpgradeNow,
      @NonNull LinearLayout btnWatchAds, @NonNull EditText edtContentSummary,
      @NonNull ImageView icRedo, @NonNull ImageView icUndo, @NonNull ImageView imgBack,
      @NonNull ImageView imgCloseLanguage, @NonNull LottieAnimationView imgCrown,
      @NonNull ImageView imgMenu, @NonNull ImageView imgPremiumChat,
      @NonNull ImageView imgPremiumFlashCard, @NonNull ImageView imgPremiumMindMap,
      @NonNull ImageView imgPremiumQuiz, @NonNull RelativeLayout layoutAds,
      @NonNull RelativeLayout layoutAdsNative, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutReward,
      @NonNull LinearLayout layoutSummary, @NonNull LinearLayout layoutSummaryTrans,
      @NonNull LinearLayout layoutTextToSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull View lineBannerAd, @NonNull LinearLayout loadingNativeAds,
      @NonNull LinearLayout loadingNativeAdsNative, @NonNull RelativeLayout nativeAdFrame,
      @NonNull ProgressBar progressLoading, @NonNull ProgressBar progressLoadingNative,
      @NonNull RecyclerView recyclerLanguage, @NonNull RecyclerView recyclerTranscription,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seeker,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull TextView tvCurrentTime,
      @NonNull TextView txtAuthor, @NonNull TextView txtCancel,
      @NonNull TextView txtContentSummary, @NonNull TextView txtDate, @NonNull TextView txtMindMap,
      @NonNull TextView txtSave, @NonNull TextView txtSummary, @NonNull TextView txtTitle,
      @NonNull TextView txtTranscription) {
    // Each assignment copies one reference; none of the views is changed here.
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adFrameNative = adFrameNative;
    this.animTTS = animTTS;
    this.appBar = appBar;
    this.bannerAds = bannerAds;
    this.bottomBar = bottomBar;
    this.btnChat = btnChat;
    this.btnEdit = btnEdit;
    this.btnExportPDF = btnExportPDF;
    this.btnFlashCard = btnFlashCard;
    this.btnMindMap = btnMindMap;
    this.btnPlay = btnPlay;
    this.btnQuiz = btnQuiz;
    this.btnTranslate = btnTranslate;
    this.btnUpgradeNow = btnUpgradeNow;
    this.btnWatchAds = btnWatchAds;
    this.edtContentSummary = edtContentSummary;
    this.icRedo = icRedo;
    this.icUndo = icUndo;
    this.imgBack = imgBack;
    this.imgCloseLanguage = imgCloseLanguage;
    this.imgCrown = imgCrown;
    this.imgMenu = imgMenu;
    this.imgPremiumChat = imgPremiumChat;
    this.imgPremiumFlashCard = imgPremiumFlashCard;
    this.imgPremiumMindMap = imgPremiumMindMap;
    this.imgPremiumQuiz = imgPremiumQuiz;
    this.layoutAds = layoutAds;
    this.layoutAdsNative = layoutAdsNative;
    this.layoutContent = layoutContent;
    this.layoutEdit = layoutEdit;
    this.layoutLanguage = layoutLanguage;
    this.layoutOptions = layoutOptions;
    this.layoutReward = layoutReward;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryTrans = layoutSummaryTrans;
    this.layoutTextToSpeed = layoutTextToSpeed;
    this.layoutTitle = layoutTitle;
    this.lineBannerAd = lineBannerAd;
    this.loadingNativeAds = loadingNativeAds;
    this.loadingNativeAdsNative = loadingNativeAdsNative;
    this.nativeAdFrame = nativeAdFrame;
    this.progressLoading = progressLoading;
    this.progressLoadingNative = progressLoadingNative;
    this.recyclerLanguage = recyclerLanguage;
    this.recyclerTranscription = recyclerTranscription;
    this.scrollView = scrollView;
    this.seeker = seeker;
    this.shimmerLoading = shimmerLoading;
    this.tvCurrentTime = tvCurrentTime;
    this.txtAuthor = txtAuthor;
    this.txtCancel = txtCancel;
    this.txtContentSummary = txtContentSummary;
    this.txtDate = txtDate;
    this.txtMindMap = txtMindMap;
    this.txtSave = txtSave;
    this.txtSummary = txtSummary;
    this.txtTitle = txtTitle;
    this.txtTranscription = txtTranscription;
  }

  /**
   * Returns the same RelativeLayout on every call, the object that bind received as rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is stored as a RelativeLayout, so callers get the narrower type without casting.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root's layout parameters are then
   * not resolved against any container, which suits an activity that passes getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the three-argument overload never reaches parent.addView
    // on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * directly. A parent passed with false is still used by the inflater to build layout parameters
   * for the root.
   */
  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, then attaches manually below. The returned
    // View is therefore the layout's own root and not the parent, which bind needs so that its
    // RelativeLayout cast and its child lookups start from the right view.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    // Adds the root as the parent's last child; with attachToParent true and a null parent this
    // line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so a layout missing a required ID makes inflate throw after
    // the view tree has already been built and possibly attached.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as its root is a RelativeLayout
   * and it contains every required ID.
   */
  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the failure path still knows
    // which lookup failed.
    int id;
    // Each break missingId skips the rest of the block, including the return, and lands on the
    // getResourceName call that builds the error message.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these IDs can be satisfied by the root element. Its generic return type makes the
      // assignment an unchecked cast, so a view of the wrong class throws ClassCastException here
      // instead of returning null.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the fixed order written here, and only the first missing ID is reported.
      // For example, if both btnChat and txtSave were absent, the exception would name btnChat's
      // resource and txtSave would never be checked.
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_frame_native;
      RelativeLayout adFrameNative = ViewBindings.findChildViewById(rootView, id);
      if (adFrameNative == null) {
        break missingId;
      }

      id = R.id.animTTS;
      LottieAnimationView animTTS = ViewBindings.findChildViewById(rootView, id);
      if (animTTS == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerAds;
      RelativeLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnExportPDF;
      LinearLayout btnExportPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPDF == null) {
        break missingId;
      }

      id = R.id.btnFlashCard;
      LinearLayout btnFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashCard == null) {
        break missingId;
      }

      id = R.id.btnMindMap;
      LinearLayout btnMindMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMindMap == null) {
        break missingId;
      }

      // Fetched as an ImageView; if the layout declared a LinearLayout here, as for the other btn
      // entries, this line would fail with a ClassCastException.
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnQuiz;
      LinearLayout btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      LinearLayout btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      // Requires a Button or a subclass of it, so replacing it in the layout with a styled
      // TextView would break binding.
      id = R.id.btnUpgradeNow;
      Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.btnWatchAds;
      LinearLayout btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      // The EditText and the TextView under txtContentSummary are looked up independently;
      // removing either one from the layout makes bind fail.
      id = R.id.edtContentSummary;
      EditText edtContentSummary = ViewBindings.findChildViewById(rootView, id);
      if (edtContentSummary == null) {
        break missingId;
      }

      id = R.id.icRedo;
      ImageView icRedo = ViewBindings.findChildViewById(rootView, id);
      if (icRedo == null) {
        break missingId;
      }

      id = R.id.icUndo;
      ImageView icUndo = ViewBindings.findChildViewById(rootView, id);
      if (icUndo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCloseLanguage;
      ImageView imgCloseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseLanguage == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      LottieAnimationView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgPremiumChat;
      ImageView imgPremiumChat = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumChat == null) {
        break missingId;
      }

      id = R.id.imgPremiumFlashCard;
      ImageView imgPremiumFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumFlashCard == null) {
        break missingId;
      }

      id = R.id.imgPremiumMindMap;
      ImageView imgPremiumMindMap = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumMindMap == null) {
        break missingId;
      }

      id = R.id.imgPremiumQuiz;
      ImageView imgPremiumQuiz = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumQuiz == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAdsNative;
      RelativeLayout layoutAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsNative == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layoutSummaryTrans;
      LinearLayout layoutSummaryTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryTrans == null) {
        break missingId;
      }

      id = R.id.layoutTextToSpeed;
      LinearLayout layoutTextToSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextToSpeed == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Accepts any View subclass, so this lookup can only fail by the ID being absent, never by
      // type.
      id = R.id.lineBannerAd;
      View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (lineBannerAd == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAdsNative;
      LinearLayout loadingNativeAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAdsNative == null) {
        break missingId;
      }

      // Uses the snake_case ID native_ad_frame, which is easy to overlook when renaming views to
      // match field names.
      id = R.id.native_ad_frame;
      RelativeLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressLoadingNative;
      ProgressBar progressLoadingNative = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingNative == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.recyclerTranscription;
      RecyclerView recyclerTranscription = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTranscription == null) {
        break missingId;
      }

      // Requires androidx's NestedScrollView; a plain ScrollView under this ID would fail the
      // cast.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeker;
      SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      // Requires the Shimmer library's ShimmerFrameLayout under this ID.
      id = R.id.shimmerLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtContentSummary;
      TextView txtContentSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSummary == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMindMap;
      TextView txtMindMap = ViewBindings.findChildViewById(rootView, id);
      if (txtMindMap == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtSummary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required ID resolved to a view of the
      // declared type.
      id = R.id.txtTranscription;
      TextView txtTranscription = ViewBindings.findChildViewById(rootView, id);
      if (txtTranscription == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException even though every child was found. The argument order here must
      // match the constructor's parameter list exactly.
      return new ActivityGenerateBinding((RelativeLayout) rootView, adFrame, adFrameNative,
          animTTS, appBar, bannerAds, bottomBar, btnChat, btnEdit, btnExportPDF, btnFlashCard,
          btnMindMap, btnPlay, btnQuiz, btnTranslate, btnUpgradeNow, btnWatchAds, edtContentSummary,
          icRedo, icUndo, imgBack, imgCloseLanguage, imgCrown, imgMenu, imgPremiumChat,
          imgPremiumFlashCard, imgPremiumMindMap, imgPremiumQuiz, layoutAds, layoutAdsNative,
          layoutContent, layoutEdit, layoutLanguage, layoutOptions, layoutReward, layoutSummary,
          layoutSummaryTrans, layoutTextToSpeed, layoutTitle, lineBannerAd, loadingNativeAds,
          loadingNativeAdsNative, nativeAdFrame, progressLoading, progressLoadingNative,
          recyclerLanguage, recyclerTranscription, scrollView, seeker, shimmerLoading, tvCurrentTime,
          txtAuthor, txtCancel, txtContentSummary, txtDate, txtMindMap, txtSave, txtSummary,
          txtTitle, txtTranscription);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName returns the full
    // package:type/entry form, so the message ends in text such as id/ad_frame.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a checked exception, so callers of bind and
    // inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
