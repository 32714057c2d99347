/*
 * Loads a native ad for the GenerateActivity it holds and updates that activity's ad area with the
 * outcome.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import kotlinx.coroutines.NonCancellable

private class NativeAdsLoader(
    private val activity: GenerateActivity
) {
    /**
     * When the ad loads, the loading placeholder is hidden before the native ad is shown; when it
     * fails, the whole ad area is hidden.
     */
    fun load() {
        NativeAds.loadNativeAdLanguage(
            activity,
            onAdLoaded = {
                activity.hideLoadingAds()
                activity.showNativeAds()
                NonCancellable.cancel()
            },
            onAdFailed = {
                activity.hideAds()
                NonCancellable.cancel()
            }
        )
    }
}
