/*
 * Keeps one rewarded ad in shared companion state, loads it ahead of time or on demand, and shows
 * it with callbacks for reward, close and failure. loadRewardedAd fills the rewardedAd slot in the
 * background. showRewardedAds either shows the cached ad through showRewarded or starts its own
 * load and shows the ad when it arrives. showRewarded attaches the full-screen and paid-event
 * listeners before calling show. A dismissal or a failed show clears the slot and starts a fresh
 * preload, so a later call may find an ad ready. Impressions, clicks and paid revenue are reported
 * to Firebase Analytics and Adjust, tagged with the showing activity's class name.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.RewardUnlockAction

class RewardedAds {

    companion object {
        /**
         * Holds at most one loaded ad; null means none is ready. It is cleared once a show is
         * dismissed or fails to show.
         */
        var rewardedAd: RewardedAd? = null
        /**
         * True while a load request started here is waiting for its callback; either callback sets
         * it back to false.
         */
        var isLoading = false
        /**
         * True from onAdShowedFullScreenContent until the ad is dismissed or fails to show.
         */
        var isRewardedAdShowed = false
        fun loadRewardedAd(context: Context) {
            // Returns without a request when an ad is already cached.
            if (rewardedAd == null) {
                isLoading = true
                val adRequest = AdRequest.Builder().build()

                RewardedAd.load(
                    context, "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            isLoading = false
                            // A failed load leaves the slot empty, and no retry is made from here.
                            rewardedAd = null
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            rewardedAd = ad
                            isLoading = false
                        }
                    },
                )
            }
        }

        private fun logEventClick(activity: Activity) {
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_ID,
                activity::class.java.simpleName
            )
            FirebaseAnalytics.getInstance(activity).logEvent("REWARD_AD_CLICK", bundle)
        }

        private fun logEventImpression(activity: Activity) {

            // The impression is also counted as an Adjust event before the Firebase event is
            // logged.
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))


            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.ITEM_ID,
                activity::class.java.simpleName
            )
            FirebaseAnalytics.getInstance(activity).logEvent("REWARD_AD_IMPRESSION", bundle)
        }

        fun showRewardedAds(
            activity: Activity,
            watchAdsRewarded: () -> Unit,
            watchAdsClosed: () -> Unit,
            watchAdsFailed: () -> Unit
        ) {
            // A cached ad is shown at once; otherwise an on-demand load shows the ad when it
            // arrives.
            if (rewardedAd != null) {
                showRewarded(activity, watchAdsRewarded, watchAdsClosed)
            } else {
                isLoading = true
                val adRequest = AdRequest.Builder().build()

                RewardedAd.load(
                    activity, "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            rewardedAd = null
                            isLoading = false
                            // Only the failure callback runs on this path; the caller gets neither
                            // a reward nor a close callback.
                            watchAdsFailed.invoke()
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            rewardedAd = ad
                            isLoading = false
                            // The ad is shown as soon as this on-demand load finishes.
                            showRewarded(activity, watchAdsRewarded, watchAdsClosed)
                        }
                    },
                )
            }
        }

        fun watchAdSuccessfullyWithDialog(activity: GenerateActivity, title: String) {
            // Runs the unlock action for the activity, then shows a dialog with the given title
            // and a single OK button that only closes it.
            RewardUnlockAction(activity)()
            AlertDialog.Builder(activity).setTitle(title).setPositiveButton(android.R.string.ok, null).show()
        }

        private fun showRewarded(
            activity: Activity,
            afterViewedReward: () -> Unit,
            watchAdsClosed: () -> Unit
        ) {
            // If the slot is empty, this starts a preload and returns without calling either
            // callback.
            if (rewardedAd != null) {

                rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                        // A failed show is handled like a dismissal: the slot is cleared, a new ad
                        // is preloaded and the caller's close callback runs.
                        rewardedAd = null
                        loadRewardedAd(activity)
                        isRewardedAdShowed = false
                        watchAdsClosed.invoke()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        rewardedAd = null
                        loadRewardedAd(activity)
                        isRewardedAdShowed = false
                        watchAdsClosed.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        isRewardedAdShowed = true
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        logEventImpression(activity)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Globals.isResumeAds = true
                        logEventClick(activity)
                    }
                })
                rewardedAd?.setOnPaidEventListener { adValue ->
                    val revenue = adValue.valueMicros / 1_000_000.0
                    val payload = AdjustAdRevenue("admob_sdk")
                    payload.setRevenue(revenue, adValue.currencyCode)
                    // The placement uses the activity class name, the same value sent as ITEM_ID
                    // in the Firebase events.
                    payload.setAdRevenuePlacement(activity::class.java.simpleName)
                    Adjust.trackAdRevenue(payload)
                }
                // This lambda is the reward listener and runs when the user earns the reward. It
                // is separate from the close callback, so one viewing can trigger both the reward
                // and the close callback.
                rewardedAd?.show(activity) {
                    afterViewedReward.invoke()
                }
            } else {
                loadRewardedAd(activity)
            }
        }
    }
}
