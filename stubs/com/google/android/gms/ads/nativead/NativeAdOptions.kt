// Stand-in for Google Mobile Ads SDK (not served by Maven Central): options of a native ad request.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        /**
         * The placement is ignored here.
         */
        fun setAdChoicesPlacement(adChoicesPlacement: Int): Builder = this

        fun build(): NativeAdOptions = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
