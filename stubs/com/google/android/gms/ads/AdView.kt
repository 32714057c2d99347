// Stand-in for Google Mobile Ads SDK (not served by Maven Central): a banner view; a load delivers an empty banner.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
    }

    fun loadAd(adRequest: AdRequest) {
        // Every load succeeds here and nothing is drawn; the SDK may call onAdFailedToLoad
        // instead.
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
