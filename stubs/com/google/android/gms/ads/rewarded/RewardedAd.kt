// Stand-in for Google Mobile Ads SDK (not served by Maven Central): a rewarded ad; loads empty, showing grants the reward and runs the callbacks of a shown and closed ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor() {
    private var fullScreenContentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        fullScreenContentCallback = callback
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
    }

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        Handler(Looper.getMainLooper()).post {
            val callback = fullScreenContentCallback
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onUserEarnedRewardListener.onUserEarnedReward(object : RewardItem {})
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            // Always answers onAdLoaded on the main thread and ignores the unit id and request;
            // the SDK fetches an ad and may call onAdFailedToLoad.
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(RewardedAd()) }
        }
    }
}
