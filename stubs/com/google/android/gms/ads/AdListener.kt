// Stand-in for Google Mobile Ads SDK (not served by Maven Central): callbacks of banner and native ads.
package com.google.android.gms.ads

/**
 * Lacks the SDK's onAdOpened and onAdClosed.
 */
abstract class AdListener {
    open fun onAdClicked() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}
}
