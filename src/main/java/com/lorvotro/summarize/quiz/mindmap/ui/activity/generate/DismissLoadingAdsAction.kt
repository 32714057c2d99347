/*
 * Function object that, when invoked, asks ComponentDialog to close its loading-ads dialog; it
 * holds no state.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog

private object DismissLoadingAdsAction : () -> Unit {
    override fun invoke() {
        ComponentDialog.onDismissLoadingAds()
    }
}
