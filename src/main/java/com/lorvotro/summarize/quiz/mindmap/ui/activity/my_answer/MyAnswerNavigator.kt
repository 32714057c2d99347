/*
 * Callback through which MyAnswerViewModel delivers the loaded quiz learning history to the
 * screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory

interface MyAnswerNavigator : BaseNavigator {
    fun getHistorySuccess(history: QuizLearningHistory)
}
