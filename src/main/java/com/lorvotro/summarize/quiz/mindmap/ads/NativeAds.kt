/*
 * Loads AdMob native ads for several screens through the Google Mobile Ads AdLoader. Each loaded
 * ad is kept in a shared companion field, and a matching show call later binds it into a
 * NativeAdView layout inside a caller's frame. On success, a load call stores the ad, attaches a
 * paid-event listener that converts micros and reports revenue to Adjust, then runs the caller's
 * onAdLoaded; on failure it only runs onAdFailed. The show call reads the same field, so it should
 * follow that callback, or it attaches a layout with no ad content. Clicks and impressions are
 * logged through the two helpers at the end, while the item variant hands its ad to the caller
 * instead of storing it.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeItemBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeSmallBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * All members sit in the companion object, so the stored ads are process-wide and shared by every
 * screen, and no instance of the class is ever needed.
 */
class NativeAds {

    companion object {

        /**
         * One slot per placement. Each stays null until its loader's forNativeAd callback runs,
         * and a later successful load replaces the previous ad rather than clearing it first.
         */
        var nativeHome: NativeAd? = null
        var nativeSummaryType: NativeAd? = null
        var nativeLanguage: NativeAd? = null
        var nativeGenerate: NativeAd? = null
        var nativeSetting: NativeAd? = null
        var nativeAdOnboard: NativeAd? = null

        /**
         * Requests one native ad for the home placement. The ad is stored in nativeHome before
         * onAdLoaded runs, so the callback can call showNativeAdHome right away. On failure only
         * onAdFailed runs, and nativeHome keeps whatever it held before. The other placement
         * loaders below repeat these steps with their own field and label.
         */
        fun loadNativeAdHome(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")

            builder.forNativeAd { nativeAd ->
                nativeHome = nativeAd
                // The safe call is needed because nativeHome is a mutable shared property, which
                // Kotlin cannot smart-cast right after the assignment.
                nativeHome?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    // The ad value arrives in micros of the currency unit, and dividing by one
                    // million gives whole units; for example, 2500 micros becomes 0.0025.
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    // The placement is the simple class name of the passed context. An Activity
                    // context reports that Activity's name, while an application context reports
                    // the application class.
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            // This pins the AdChoices icon to the top-right corner of the ad view for this
            // placement.
            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    // Sets the shared Globals.isResumeAds flag on every click, before the click is
                    // logged.
                    Globals.isResumeAds = true

                    // The label passed here and to logEventImpression becomes the Firebase item
                    // id, which is the only thing that tells placements apart in these events.
                    logEventClick(context, "Native Home")

                }

                // The LoadAdError details are dropped; the caller only learns that this load
                // failed.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native Home")

                }

            }).build()

            // Loading is asynchronous: this returns at once, and the callbacks registered above
            // run later.
            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Same flow as loadNativeAdHome, but it stores into nativeSummaryType and logs under
         * "Native SummaryType".
         */
        fun loadNativeAdSummaryType(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")

            builder.forNativeAd { nativeAd ->
                nativeSummaryType = nativeAd
                nativeSummaryType?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(context, "Native SummaryType")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native SummaryType")

                }

            }).build()
            // As with the home loader, this call returns immediately and the result arrives
            // through the callbacks.
            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Same flow as loadNativeAdHome, but it stores into nativeLanguage and logs under "Native
         * Language".
         */
        fun loadNativeAdLanguage(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { nativeAd ->
                nativeLanguage = nativeAd
                nativeLanguage?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(context, "Native Language")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native Language")

                }

            }).build()

            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Same flow as loadNativeAdHome, but it stores into nativeGenerate and logs under "Native
         * Generate".
         */
        fun loadNativeAdGenerate(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { nativeAd ->
                nativeGenerate = nativeAd
                nativeGenerate?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(context, "Native Generate")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native Generate")

                }

            }).build()

            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Same flow as loadNativeAdHome, but it stores into nativeSetting, which
         * showNativeAdSetting renders with the small layout.
         */
        fun loadNativeAdSetting(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { nativeAd ->
                nativeSetting = nativeAd
                nativeSetting?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(context, "Native Setting")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native Setting")

                }

            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Same flow as loadNativeAdHome, but it stores into nativeAdOnboard and logs under "Native
         * Onboard".
         */
        fun loadNativeAdOnboard(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {

            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { nativeAd ->
                nativeAdOnboard = nativeAd
                nativeAdOnboard?.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenuePlacement(context::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                onAdLoaded()
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(context, "Native Onboard")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    logEventImpression(context, "Native Onboard")

                }

            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())

        }

        /**
         * Binds an ad into the full layout in three steps. First each asset view is registered on
         * the NativeAdView so the SDK knows which view shows which asset, then those views are
         * filled, and setNativeAd comes last to attach the ad to the registered views.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, binding: AdNativeBinding) {

            val nativeAdView = binding.root

            nativeAdView.headlineView = binding.adHeadline
            nativeAdView.bodyView = binding.adBody
            nativeAdView.callToActionView = binding.adCallToAction
            nativeAdView.iconView = binding.adAppIcon
            nativeAdView.mediaView = binding.adMedia

            binding.adHeadline.text = nativeAd.headline
            // Media is set only when the ad carries media content; otherwise adMedia keeps
            // whatever it showed before.
            nativeAd.mediaContent?.let { binding.adMedia.mediaContent = it }

            // A missing body or call-to-action is hidden with INVISIBLE, which keeps its layout
            // space so the rest of the card does not shift.
            if (nativeAd.body == null) {
                binding.adBody.visibility = View.INVISIBLE
            } else {
                binding.adBody.visibility = View.VISIBLE
                binding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                binding.adCallToAction.visibility = View.INVISIBLE
            } else {
                binding.adCallToAction.visibility = View.VISIBLE
                binding.adCallToAction.text = nativeAd.callToAction
            }

            // A missing icon uses GONE instead, so the icon's space collapses and neighbouring
            // views move into it.
            if (nativeAd.icon == null) {
                binding.adAppIcon.visibility = View.GONE
            } else {
                binding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                binding.adAppIcon.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(nativeAd)

        }

        /**
         * Same binding steps for the small layout. This layout has no media view, so no media
         * asset is registered or set.
         */
        private fun populateNativeAdViewSmall(nativeAd: NativeAd, binding: AdNativeSmallBinding) {

            val nativeAdView = binding.root

            nativeAdView.headlineView = binding.adHeadline
            nativeAdView.bodyView = binding.adBody
            nativeAdView.callToActionView = binding.adCallToAction
            nativeAdView.iconView = binding.adAppIcon

            binding.adHeadline.text = nativeAd.headline

            if (nativeAd.body == null) {
                binding.adBody.visibility = View.INVISIBLE
            } else {
                binding.adBody.visibility = View.VISIBLE
                binding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                binding.adCallToAction.visibility = View.INVISIBLE
            } else {
                binding.adCallToAction.visibility = View.VISIBLE
                binding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                binding.adAppIcon.visibility = View.GONE
            } else {
                binding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                binding.adAppIcon.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(nativeAd)

        }

        /**
         * Same binding steps for the item layout, which also registers no media view.
         */
        private fun populateNativeAdItem(nativeAd: NativeAd, binding: AdNativeItemBinding) {

            val nativeAdView = binding.root

            nativeAdView.headlineView = binding.adHeadline
            nativeAdView.bodyView = binding.adBody
            nativeAdView.callToActionView = binding.adCallToAction
            nativeAdView.iconView = binding.adAppIcon

            binding.adHeadline.text = nativeAd.headline

            if (nativeAd.body == null) {
                binding.adBody.visibility = View.INVISIBLE
            } else {
                binding.adBody.visibility = View.VISIBLE
                binding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                binding.adCallToAction.visibility = View.INVISIBLE
            } else {
                binding.adCallToAction.visibility = View.VISIBLE
                binding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                binding.adAppIcon.visibility = View.GONE
            } else {
                binding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                binding.adAppIcon.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(nativeAd)

        }

        /**
         * Loads an ad that is not kept in any field. The ad goes to completion on success and null
         * goes to completion on failure, so each caller holds its own ad and several can be loaded
         * at once. Revenue and event logging match the placement loaders, under the label "Native
         * Item Photo".
         */
        fun loadNativeAdsItem(activity: Activity, completion: (NativeAd?) -> Unit) {
            val builder = AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")

            builder.forNativeAd { nativeAd ->

                nativeAd.setOnPaidEventListener { adValue ->
                    val micros = adValue.valueMicros.toDouble()
                    val revenue = micros / 1000000.0
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    // Here the revenue placement is the class name of the given activity.
                    adjustAdRevenue.setAdRevenuePlacement(activity::class.java.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                // Completion receives the ad only after the paid-event listener is attached, so
                // revenue from its first impression is still reported.
                completion.invoke(nativeAd)
            }

            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()

                    Globals.isResumeAds = true

                    logEventClick(activity, "Native Item Photo")

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    completion.invoke(null)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity, "Native Item Photo")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Fills the home layout only when nativeHome is non-null. In either case the frame's
         * children are replaced by the binding root, so a call made before the ad loads shows the
         * bare layout.
         */
        fun showNativeAdHome(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {

            if (nativeHome != null) {
                populateNativeAdView(nativeHome!!, unifiedAdBinding)
            }

            // Clearing the frame first detaches the binding root if it is already this frame's
            // child, so addView does not fail on a view that already has a parent, and the frame
            // never holds two ad views.
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Same as showNativeAdHome, but for nativeSummaryType.
         */
        fun showNativeAdSummaryType(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {

            if (nativeSummaryType != null) {
                populateNativeAdView(nativeSummaryType!!, unifiedAdBinding)
            }

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Same as showNativeAdHome, but for nativeLanguage.
         */
        fun showNativeAdLanguage(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {

            if (nativeLanguage != null) {
                populateNativeAdView(nativeLanguage!!, unifiedAdBinding)
            }

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Same as showNativeAdHome, but for nativeGenerate.
         */
        fun showNativeAdGenerate(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {

            if (nativeGenerate != null) {
                populateNativeAdView(nativeGenerate!!, unifiedAdBinding)
            }

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Uses the small binding and populateNativeAdViewSmall, so this placement renders without
         * a media view.
         */
        fun showNativeAdSetting(adFrame: RelativeLayout, unifiedAdBinding: AdNativeSmallBinding) {

            if (nativeSetting != null) {
                populateNativeAdViewSmall(nativeSetting!!, unifiedAdBinding)
            }

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Same as showNativeAdHome, but for nativeAdOnboard.
         */
        fun showNativeAdOnboard(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {

            if (nativeAdOnboard != null) {
                populateNativeAdView(nativeAdOnboard!!, unifiedAdBinding)
            }

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * The ad is passed in by the caller and is non-nullable, so unlike the other show
         * functions there is no null check, and population always happens.
         */
        fun showNativeAdItem(nativeAdItem: NativeAd, adFrame: RelativeLayout, unifiedAdBinding: AdNativeItemBinding) {

            populateNativeAdItem(nativeAdItem, unifiedAdBinding)

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)

        }

        /**
         * Each impression sends a fixed Adjust event token and a Firebase NATIVE_AD_IMPRESSION
         * event whose item id is the placement label.
         */
        fun logEventImpression(context: Context, value: String) {
            val event = AdjustEvent("2fb9g7")
            Adjust.trackEvent(event)

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value)
            FirebaseAnalytics.getInstance(context).logEvent("NATIVE_AD_IMPRESSION", bundle)
        }

        /**
         * Clicks are logged to Firebase only, as NATIVE_AD_CLICK with the placement label as item
         * id; no Adjust event is sent for them.
         */
        fun logEventClick(context: Context, value: String) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value)
            FirebaseAnalytics.getInstance(context).logEvent("NATIVE_AD_CLICK", bundle)
        }

    }

}
