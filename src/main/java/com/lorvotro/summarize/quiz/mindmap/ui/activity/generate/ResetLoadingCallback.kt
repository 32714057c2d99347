/*
 * Callback that clears the activity's isLoading flag when invoked.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

private class ResetLoadingCallback(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.isLoading = false
    }
}
