/*
 * Maps one caption entry whose start, dur and text come from JSON as strings; id, which defaults
 * to 0, and captionId carry no Gson annotations.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Caption(
        var id: Int = 0,
        @SerializedName("start")
        @Expose
        var start: String,
        var captionId: Int,
        @SerializedName("dur")
        @Expose
        var dur: String,
        @SerializedName("text")
        @Expose
        var text: String,
)
