/*
 * Shows two AdMob banner placements ("Banner Generate" and "Banner Summary") inside
 * caller-supplied frames and reports their clicks, impressions and paid revenue to Firebase
 * Analytics and Adjust. Each show call builds a new AdView, stores it in the matching companion
 * field, wires listeners and starts the load. The listeners then drive the UI: on load the banner
 * is moved into the frame and the spinner hidden, and on failure the frame is hidden. The summary
 * banner can be collapsible or not, while the generate banner is always requested as collapsible.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

class BannerAds {
    companion object {
        /**
         * Points to the banner from the latest showBannerSummary call; each call swaps in a new
         * AdView and does not reuse the old one.
         */
        var adBannerSummary: AdView? = null
        /**
         * Points to the banner from the latest showBannerGenerate call and is replaced the same
         * way on each call.
         */
        var adBannerGenerate: AdView? = null


        /**
         * Sends one Firebase BANNER_AD_CLICK event whose ITEM_ID holds the placement label, for
         * example "Banner Generate".
         */
        private fun logEventClick(activity: Activity, name: String) {

            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, name)
            }

            // Get the default FirebaseAnalytics instance
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

            // Log the event
            firebaseAnalytics.logEvent("BANNER_AD_CLICK", params)
        }

        /**
         * A single impression callback yields two records: an Adjust event with a fixed token and
         * a Firebase BANNER_AD_IMPRESSION event tagged with the placement label.
         */
        private fun logEventImpression(context: Context, screenName: String) {
            val event = AdjustEvent("x8m9ey")
            Adjust.trackEvent(event)

            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
            }

            // Get the default FirebaseAnalytics instance
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            // Log the event
            firebaseAnalytics.logEvent("BANNER_AD_IMPRESSION", params)
        }

        fun showBannerGenerate(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar
        ) {
            // The listeners below capture this local reference, so they act on this exact view
            // even if a later call replaces adBannerGenerate.
            val bannerGenerate = AdView(activity)
            adBannerGenerate = bannerGenerate

            adBannerGenerate?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            // AdSize takes density-independent pixels, so the width comes from the caller and the
            // height is always 50dp.
            adBannerGenerate?.setAdSize(AdSize(width, 50))

            val extras = Bundle()
            // This AdMob network extra asks for a collapsible banner anchored to the bottom edge.
            extras.putString("collapsible", "bottom")
            val adRequest: AdRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            adBannerGenerate?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // Raises the shared Globals.isResumeAds flag on every click, before the click
                    // is logged.
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Generate")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    // INVISIBLE hides the frame but keeps its layout space, while the spinner is
                    // removed with GONE.
                    adFrame.visibility = View.INVISIBLE
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity, "Banner Generate")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    // A View can have only one parent, and addView throws IllegalStateException
                    // for a child that is still attached, so the banner is detached first.
                    if (bannerGenerate.parent != null) {
                        (bannerGenerate.parent as ViewGroup).removeView(bannerGenerate)
                    }
                    adFrame.addView(bannerGenerate)
                }
            }

            adBannerGenerate?.setOnPaidEventListener { adValue: AdValue ->
                val revenue = (adValue.valueMicros / 1000000.0)
                val adRevenue = AdjustAdRevenue("admob_sdk")
                adRevenue.setRevenue(revenue, adValue.currencyCode)
                adRevenue.setAdRevenueUnit(adBannerGenerate?.adUnitId)
                // The placement sent to Adjust is the simple class name of the hosting activity.
                adRevenue.setAdRevenuePlacement(activity.javaClass.simpleName)
                Adjust.trackAdRevenue(adRevenue)
            }

            // The spinner and frame are shown before the asynchronous load starts; onAdLoaded or
            // onAdFailedToLoad hides the spinner later.
            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            adBannerGenerate?.loadAd(adRequest)

        }

        /**
         * Follows the same flow as showBannerGenerate, but isCollapsible chooses between a
         * collapsible request and a standard banner request.
         */
        fun showBannerSummary(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar,
            isCollapsible: Boolean
        ) {
            val bannerSummary = AdView(activity)
            adBannerSummary = bannerSummary


            adBannerSummary?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adBannerSummary?.setAdSize(AdSize(width, 50))
            val adRequest = if (isCollapsible) {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            } else {
                // Without the collapsible extra, this is an ordinary fixed banner request.
                AdRequest.Builder().build()
            }

            adBannerSummary?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Summary")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    adFrame.visibility = View.INVISIBLE
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity, "Banner Summary")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    // The view is detached from any earlier parent before adding it, for the same
                    // single-parent reason as in the generate banner.
                    if (bannerSummary.parent != null) {
                        (bannerSummary.parent as ViewGroup).removeView(bannerSummary)
                    }
                    adFrame.addView(bannerSummary)
                }
            }

            adBannerSummary?.setOnPaidEventListener { adValue: AdValue ->
                val revenue = (adValue.valueMicros / 1000000.0)
                val adRevenue = AdjustAdRevenue("admob_sdk")
                adRevenue.setRevenue(revenue, adValue.currencyCode)
                // The unit ID is read from the shared companion field, not from the captured local
                // view.
                adRevenue.setAdRevenueUnit(adBannerSummary?.adUnitId)
                adRevenue.setAdRevenuePlacement(activity.javaClass.simpleName)
                Adjust.trackAdRevenue(adRevenue)
            }

            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            adBannerSummary?.loadAd(adRequest)
        }

    }
}
