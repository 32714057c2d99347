// Stand-in for Google Mobile Ads SDK (not served by Maven Central): listener for an ad's revenue (an empty ad never pays).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
