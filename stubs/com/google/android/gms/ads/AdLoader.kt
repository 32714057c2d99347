// Stand-in for Google Mobile Ads SDK (not served by Maven Central): native ad loader; a load delivers an empty native ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?) {

    fun loadAd(adRequest: AdRequest) {
        // Every load succeeds here with an empty ad; withAdListener drops the listener that the
        // SDK would tell of failures.
        Handler(Looper.getMainLooper()).post { onNativeAdLoaded?.onNativeAdLoaded(NativeAd()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { onNativeAdLoaded = listener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun withAdListener(listener: AdListener): Builder = this

        fun build(): AdLoader = AdLoader(onNativeAdLoaded)
    }
}
