// Stand-in for Google Mobile Ads SDK (not served by Maven Central): SDK start-up, nothing to initialize.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Starts nothing here, unlike the SDK.
     */
    @JvmStatic
    fun initialize(context: Context) {
    }
}
