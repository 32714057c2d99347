/*
 * Runs once a reward ad has been watched: it records this in the view model, shows the summary,
 * bottom bar and menu, hides the reward prompt, and then shows a banner ad.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.view.View

internal class RewardUnlockAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.setRewardAdWatched(true)
        activity.mViewBinding.layoutSummary.visibility = View.VISIBLE
        activity.mViewBinding.layoutReward.visibility = View.GONE
        activity.mViewBinding.bottomBar.visibility = View.VISIBLE
        activity.mViewBinding.imgMenu.visibility = View.VISIBLE
        activity.showBannerAds()
    }
}
