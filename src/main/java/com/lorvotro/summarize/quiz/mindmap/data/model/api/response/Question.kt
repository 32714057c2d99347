/*
 * Holds one multiple-choice question whose question, keyAnswer and JSON "answers" array (stored in
 * answer) carry Gson annotations.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question(
    var id: Int = 0,
    var videoYoutubeId: String? = "",
    var videoId: Int = -1,
    @Expose
    @SerializedName("question")
    var question: String,
    @Expose
    @SerializedName("keyAnswer")
    var keyAnswer: Int,
    @Expose
    @SerializedName("answers")
    var answer: List<String>,
)
