/*
 * Generate-screen callbacks added to BaseNavigator: hiding and showing the generate view,
 * reporting a removed video, and logging a YouTube summary event with a string.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface GenerateNavigator : BaseNavigator {
    fun hideGenerate()

    fun showGenerate()

    fun removeVideoSuccess()

    fun logEventSummaryYoutube(data: String)
}
