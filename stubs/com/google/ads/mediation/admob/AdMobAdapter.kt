// Stand-in for Google Mobile Ads SDK (not served by Maven Central): the AdMob adapter class that names network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
