/*
 * Callback through which the view model gives the loaded quiz learning history to the screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory

interface CongratulationNavigator : BaseNavigator {
    fun getHistorySuccess(history: QuizLearningHistory)
}
