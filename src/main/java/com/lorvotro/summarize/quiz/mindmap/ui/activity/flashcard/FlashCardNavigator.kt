/*
 * Lets the view model report flash card analytics events to the activity.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface FlashCardNavigator : BaseNavigator {
    fun logEventFlashCard(bundleName: String)
}
