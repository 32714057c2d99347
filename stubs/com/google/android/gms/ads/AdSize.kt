// Stand-in for Google Mobile Ads SDK (not served by Maven Central): a banner size in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
