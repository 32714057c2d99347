// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an ad request, with its builder.
package com.google.android.gms.ads

import android.os.Bundle

open class AdRequest {
    class Builder {
        /**
         * The extras are dropped here, unlike in the SDK.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = this

        fun build(): AdRequest = AdRequest()
    }
}
