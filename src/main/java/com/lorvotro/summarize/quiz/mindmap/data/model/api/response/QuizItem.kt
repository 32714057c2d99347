/*
 * Models one quiz entry in snake_case JSON, with every field nullable and defaulting to null.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuizItem(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("question")
    val question: String? = null,
    @Expose
    @SerializedName("hint")
    val hint: String? = null,
    @Expose
    @SerializedName("correct_answer")
    val correctAnswer: String? = null,
    @Expose
    @SerializedName("wrong_answers")
    val wrongAnswers: List<String>? = null
)
