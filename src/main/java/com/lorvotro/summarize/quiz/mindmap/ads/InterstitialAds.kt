/*
 * Keeps two interstitial ad slots, each loaded from its own ad unit, and shows one on request
 * while reporting clicks, impressions and paid revenue to Firebase Analytics and Adjust. A load
 * method fills its slot through the SDK callback; the matching show method then attaches a
 * full-screen callback and a paid-event listener, puts up a loading dialog and shows the ad. When
 * no ad is loaded, when an app-open ad is on screen, and when the ad is dismissed or fails to
 * show, the caller's onAdClosed runs. Dismissal and show failure also clear the slot and start
 * loading a replacement.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class InterstitialAds {
    /**
     * All state and methods sit in the companion object, so the ad slots and flags are shared by
     * every caller in the process without an instance.
     */
    companion object {
        /**
         * Holds the ad loaded by loadIntersAds1; null means nothing is ready. It is cleared after
         * dismissal or a failed show, so a shown ad is never offered again.
         */
        var interstitialAd1: InterstitialAd? = null

        var interstitialAd2: InterstitialAd? = null
        /**
         * True while a slot-1 load is in flight; only loadIntersAds1 and its callbacks change it.
         */
        var adIsLoading = false

        /**
         * Set to true when a show is started and back to false on dismissal or show failure, for
         * both slots.
         */
        var isIntersAdShowed = false
        /**
         * Reset to 0 when an ad shows and when it is dismissed; nothing in this class increases
         * it.
         */
        var numSessionToShow = 0

        /**
         * Shows the slot-1 ad if one is loaded. Otherwise it calls onAdClosed at once and starts a
         * load, so the next call can succeed.
         */
        fun showInterstitialAds(activity: Activity, onAdClosed: () -> Unit) {
            if (interstitialAd1 != null) {
                interstitialAd1?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Records when a full-screen ad was last closed, in epoch
                            // milliseconds, in Globals.timeShowAdFullScreen.
                            Globals.timeShowAdFullScreen = System.currentTimeMillis()
                            ComponentDialog.onDismissLoadingAds()
                            // The slot is cleared before reloading, so the reload's onAdLoaded
                            // fills it with a fresh ad rather than racing with the used one.
                            interstitialAd1 = null
                            loadIntersAds1(activity)
                            numSessionToShow = 0
                            isIntersAdShowed = false
                            // The caller is resumed last, after the flags are reset, so it sees a
                            // state ready for the next show.
                            onAdClosed()
                        }

                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            // Here the caller resumes first, before the slot is cleared and the
                            // reload begins.
                            onAdClosed.invoke()
                            ComponentDialog.onDismissLoadingAds()
                            interstitialAd1 = null
                            isIntersAdShowed = false
                            loadIntersAds1(activity)
                        }

                        override fun onAdShowedFullScreenContent() {
                            numSessionToShow = 0
                            isIntersAdShowed = true
                            // The loading dialog only covers the gap before the ad appears, so it
                            // is removed once the ad is on screen.
                            ComponentDialog.onDismissLoadingAds()
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            // Marks that the user left through an ad click, for code that reads
                            // Globals.isResumeAds.
                            Globals.isResumeAds = true
                            logEventClick(activity)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            logEventImpression(activity)
                        }
                    }
                // Revenue arrives in micros and is divided by one million, for example 2500 micros
                // gives 0.0025 in adValue.currencyCode, then sent to Adjust with the unit id and
                // the activity's class name as placement.
                interstitialAd1?.setOnPaidEventListener { adValue: AdValue ->
                    val revenue = adValue.valueMicros / 1E6
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenueUnit(interstitialAd1?.getAdUnitId())
                    adjustAdRevenue.setAdRevenuePlacement(activity.javaClass.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                // When an app-open ad is on screen, nothing is shown and onAdClosed is called at
                // once so the caller continues; the loaded ad stays in interstitialAd1 for a
                // later call.
                if (!AppOpenAdManager.isShowingAd) {
                    // The flag is raised before show() so code polling it already sees an ad in
                    // progress while the SDK opens it.
                    isIntersAdShowed = true
                    if (!activity.isFinishing) {
                        // The dialog can fail with BadTokenException when the activity's window is
                        // gone; that is caught so the ad is still shown.
                        try {
                            ComponentDialog.showDialogLoadingAds(activity)
                        } catch (e: WindowManager.BadTokenException) {
                        }
                    }
                    interstitialAd1?.show(activity)
                } else {
                    onAdClosed.invoke()
                }
            } else {
                // No ad ready: the caller is not held back, and a load is started for a later
                // call.
                onAdClosed.invoke()
                loadIntersAds1(activity)
            }
        }

        /**
         * Requests a slot-1 ad and announces the outcome with an app-wide broadcast carrying only
         * the action name, so receivers can react without polling.
         */
        fun loadIntersAds1(context: Context) {
            val adRequest = AdRequest.Builder().build()
            adIsLoading = true
            InterstitialAd.load(
                context,
                "ca-app-pub-0000000000000000/0000000001",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // On failure the slot stays empty and the next showInterstitialAds call
                        // triggers another load.
                        interstitialAd1 = null
                        adIsLoading = false
                        context.sendBroadcast(Intent("ad_failed"))
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd1 = interstitialAd
                        adIsLoading = false
                        context.sendBroadcast(Intent("ad_loaded"))
                    }
                })
        }

        /**
         * Same flow as showInterstitialAds but for the slot-2 ad. On dismissal it calls onAdClosed
         * before clearing the slot and reloading.
         */
        fun showInterstitialAds2(activity: Activity, onAdClosed: () -> Unit) {
            if (interstitialAd2 != null) {
                interstitialAd2?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdClosed.invoke()
                            Globals.timeShowAdFullScreen = System.currentTimeMillis()
                            ComponentDialog.onDismissLoadingAds()
                            interstitialAd2 = null
                            loadIntersAds2(activity)
                            numSessionToShow = 0
                            isIntersAdShowed = false
                        }

                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            onAdClosed.invoke()
                            ComponentDialog.onDismissLoadingAds()
                            interstitialAd2 = null
                            isIntersAdShowed = false
                            loadIntersAds2(activity)
                        }

                        override fun onAdShowedFullScreenContent() {
                            numSessionToShow = 0
                            isIntersAdShowed = true
                            ComponentDialog.onDismissLoadingAds()
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            // Same ad-click marker as slot 1 sets in Globals.isResumeAds.
                            Globals.isResumeAds = true
                            logEventClick(activity)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            logEventImpression(activity)
                        }
                    }
                interstitialAd2?.setOnPaidEventListener { adValue: AdValue ->
                    val revenue = adValue.valueMicros / 1E6
                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                    adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
                    adjustAdRevenue.setAdRevenueUnit(interstitialAd2?.getAdUnitId())
                    adjustAdRevenue.setAdRevenuePlacement(activity.javaClass.simpleName)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                if (!AppOpenAdManager.isShowingAd) {
                    isIntersAdShowed = true
                    if (!activity.isFinishing) {
                        try {
                            ComponentDialog.showDialogLoadingAds(activity)
                        } catch (e: WindowManager.BadTokenException) {
                        }
                    }
                    interstitialAd2?.show(activity)
                } else {
                    onAdClosed.invoke()
                }
            } else {
                onAdClosed.invoke()
                loadIntersAds2(activity)
            }
        }

        /**
         * Loads the slot-2 ad. Unlike loadIntersAds1 it neither touches adIsLoading nor sends
         * broadcasts, so callers learn only through interstitialAd2 being non-null.
         */
        fun loadIntersAds2(context: Context) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                "ca-app-pub-0000000000000000/0000000002",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd2 = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd2 = interstitialAd
                    }
                })
        }

        /**
         * Logs an INTERS_AD_CLICK Firebase event whose ITEM_ID is the showing activity's simple
         * class name.
         */
        private fun logEventClick(activity: Activity) {
            var bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity.javaClass.simpleName)
            FirebaseAnalytics.getInstance(activity).logEvent("INTERS_AD_CLICK", bundle)
        }

        private fun logEventImpression(activity: Activity) {
            // Each impression is counted in Adjust under a fixed event token and in Firebase as
            // INTERS_AD_IMPRESSION with the activity's class name.
            Adjust.trackEvent(AdjustEvent("je396v"))
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity.javaClass.simpleName)
            FirebaseAnalytics.getInstance(activity)
                .logEvent("INTERS_AD_IMPRESSION", bundle)
        }
    }
}
