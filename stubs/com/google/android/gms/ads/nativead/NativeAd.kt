// Stand-in for Google Mobile Ads SDK (not served by Maven Central): a native ad; an empty ad has no assets.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener

class NativeAd internal constructor() {
    /**
     * All assets stay null here, unlike an ad the SDK serves.
     */
    val headline: String? = null
    val body: String? = null
    val callToAction: String? = null
    val icon: Image? = null
    val mediaContent: MediaContent? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }
}
