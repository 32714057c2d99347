// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an app-open ad; loads empty, showing runs the callbacks of a shown and closed ad.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
    }

    fun show(activity: Activity) {
        // Shows no ad here: the shown, impression and dismissed callbacks run back to back on the
        // main thread.
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.run {
                onAdShowedFullScreenContent()
                onAdImpression()
                onAdDismissedFullScreenContent()
            }
        }
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, orientation: Int, loadCallback: AppOpenAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(AppOpenAd()) }
        }
    }
}
