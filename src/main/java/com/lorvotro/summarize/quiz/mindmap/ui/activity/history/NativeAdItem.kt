/*
 * Holds a native ad and its loading flag for the history list.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdItem {
    var nativeAd: NativeAd? = null
    var isLoading: Boolean? = null
}
