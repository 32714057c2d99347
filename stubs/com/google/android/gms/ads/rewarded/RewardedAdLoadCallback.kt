// Stand-in for Google Mobile Ads SDK (not served by Maven Central): callbacks of a rewarded ad load.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdLoadCallback

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
