/*
 * Screen callbacks for quiz generation: toggle the generating state, deliver a quiz (null on
 * failure), log events, confirm saved history.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz

interface PlayingQuizNavigator : BaseNavigator {
    fun genQuizSuccess(quiz: Quiz?)
    fun hideGenerate()
    fun showGenerate()
    fun logEventQuiz(data: String)
    fun saveHistorySuccess()
}
