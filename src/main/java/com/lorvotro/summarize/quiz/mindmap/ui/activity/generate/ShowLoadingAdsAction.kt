/*
 * Function object bound to one GenerateActivity; each call opens the loading-ads dialog on that
 * activity.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog

private class ShowLoadingAdsAction(
    private val activity: GenerateActivity
) : () -> Unit {
    override fun invoke() {
        ComponentDialog.showDialogLoadingAds(activity)
    }
}
