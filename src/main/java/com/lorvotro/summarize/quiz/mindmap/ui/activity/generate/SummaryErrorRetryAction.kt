/*
 * Retries a summary request from the error state. It checks connectivity and the chosen settings,
 * switches the screen to a shimmer placeholder, and passes the activity's views and the Globals
 * video data to the view model's apiSummary.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.view.View
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog

internal class SummaryErrorRetryAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        // When offline, only the no-internet dialog appears and no other state changes.
        if (!activity.isNetworkAvailable(activity)) {
            ComponentDialog.showDialogNoInternet(activity)
            return
        }

        // Both lang and style must be non-empty; otherwise the retry returns silently, with no
        // dialog and no loading state.
        if (!(activity.lang.isNotEmpty() && activity.style.isNotEmpty())) return

        // Without a transcription the request is skipped, before any loading state is set.
        val transcription = Globals.listTranscription ?: return

        // Within this action isLoading is set here, and only onSummaryComplete clears it.
        activity.isLoading = true
        // The shimmer is shown and the content is hidden so the placeholder takes the content's
        // place while the request runs.
        activity.mViewBinding.shimmerLoading.visibility = View.VISIBLE
        activity.mViewBinding.layoutContent.visibility = View.GONE
        // Globals.titleVideo is passed as both titleVideo and name, and isPurchased() is read
        // once, when the call is made. On completion the loading flag is cleared, countGenerate
        // drops by one (for example from 3 to 2), and the generate native ad is shown.
        activity.mViewModel.apiSummary(
            context = activity,
            translate = activity.lang,
            style = activity.style,
            titleVideo = Globals.titleVideo,
            shimmerFrameLayout = activity.mViewBinding.shimmerLoading,
            layoutContent = activity.mViewBinding.layoutContent,
            layoutSummary = activity.mViewBinding.layoutSummary,
            layoutReward = activity.mViewBinding.layoutReward,
            layoutBottomBar = activity.mViewBinding.bottomBar,
            txtContentSummary = activity.mViewBinding.txtContentSummary,
            imgMenu = activity.mViewBinding.imgMenu,
            date = activity.formattedDate,
            name = Globals.titleVideo,
            author = Globals.authorVideo,
            thumbUrl = Globals.thumbUrlVideo,
            captions = Globals.captions,
            isPurchase = activity.isPurchased(),
            transcriptions = transcription,
            onSummaryComplete = {
                activity.isLoading = false
                Globals.countGenerate -= 1
                activity.nativeAdsGenerate.showNative()
            },
            videoUrl = Globals.videoUrl,
        )
    }
}
