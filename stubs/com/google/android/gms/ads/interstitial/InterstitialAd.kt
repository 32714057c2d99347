// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an interstitial ad; loads empty, showing runs the callbacks of a shown and closed ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class InterstitialAd private constructor(private val unitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun getAdUnitId(): String = unitId

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
    }

    fun show(activity: Activity) {
        // No ad appears here; the shown, impression and dismissed callbacks run at once, in that
        // order, on the main thread.
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.run {
                onAdShowedFullScreenContent()
                onAdImpression()
                onAdDismissedFullScreenContent()
            }
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}
