/*
 * Gson model for a quiz reply, with a nullable QuizData payload under "data" and a nullable
 * "message" string.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuizResponse(
    @Expose
    @SerializedName("data")
    val data: QuizData? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null
)
