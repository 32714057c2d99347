// Stand-in for Google Mobile Ads SDK (not served by Maven Central): an Ad Manager ad request, with its builder.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest : AdRequest() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
