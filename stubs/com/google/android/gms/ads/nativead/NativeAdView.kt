// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the layout root that shows a native ad and names its asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null

    /**
     * Registers nothing here; the SDK ties the ad to its asset views.
     */
    fun setNativeAd(nativeAd: NativeAd) {
    }
}
