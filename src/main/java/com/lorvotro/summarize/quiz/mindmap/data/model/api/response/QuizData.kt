/*
 * Wraps the "quizzes" item list and the "total_questions" count, both null when absent.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuizData(
    @Expose
    @SerializedName("quizzes")
    val quizzes: List<QuizItem>? = null,
    @Expose
    @SerializedName("total_questions")
    val totalQuestions: Int? = null
)
