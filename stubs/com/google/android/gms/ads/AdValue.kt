// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the revenue an ad reports.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)
