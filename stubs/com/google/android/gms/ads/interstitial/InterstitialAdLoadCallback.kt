// Stand-in for Google Mobile Ads SDK (not served by Maven Central): callbacks of an interstitial ad load.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
