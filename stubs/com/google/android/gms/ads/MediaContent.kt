// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the media of a native ad.
package com.google.android.gms.ads

interface MediaContent
