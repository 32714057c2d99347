/*
 * Represents a quiz with title, content, time and a "quiz" array of Question objects, plus
 * unannotated id, video and date fields.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Quiz(
    var id: Int = 0,
    var videoYoutubeId: String = "",
    var videoId: Int = -1,
    var dateUpdate: String = "",
    @Expose
    @SerializedName("title")
    var title: String,
    @Expose
    @SerializedName("content")
    var content: String,
    @Expose
    @SerializedName("time")
    var time: String,
    @Expose
    @SerializedName("quiz")
    var listQuestion: List<Question>,

    ) {
    /**
     * Builds a quiz with default values and an empty mutable question list when no data is
     * supplied.
     */
    constructor() : this(0, "", -1, "", "", "", "", mutableListOf())
}
