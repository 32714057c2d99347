// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an error of an ad load.
package com.google.android.gms.ads

class LoadAdError : AdError()
