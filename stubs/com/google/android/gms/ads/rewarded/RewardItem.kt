// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded

/**
 * Has no members, unlike the SDK's RewardItem, which gives getAmount and getType.
 */
interface RewardItem
