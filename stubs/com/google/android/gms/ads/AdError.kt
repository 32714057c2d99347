// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an ad error.
package com.google.android.gms.ads

/**
 * Has no code, message or domain here, unlike the SDK's AdError.
 */
open class AdError
