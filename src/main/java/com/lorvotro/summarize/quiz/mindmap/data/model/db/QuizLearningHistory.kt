/*
 * Holds one quiz attempt's time used, update date, correct count and answers.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.db

data class QuizLearningHistory(
    var quizId: Int,
    var timeUsed: String,
    var dateUpdate: String,
    var numOfCorrect: Int,
    var answers: MutableList<Int>
)
