/*
 * Holds a video's captions, mapping the JSON id to videoYoutubeId; videoId defaults to -1.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CaptionsResponse(
        var captionId: Int = 0,
        @SerializedName("id")
        @Expose
        var videoYoutubeId: String = "",
        @Expose
        var videoId: Int = -1,
        @SerializedName("captions")
        @Expose
        var captions: MutableList<Caption>? = null,
        @SerializedName("error")
        @Expose
        val error: String? = null,
        ) {
    /**
     * This no-argument form gives an empty list and an empty error, unlike the null primary
     * defaults.
     */
    constructor() : this(0, "", -1, ArrayList<Caption>(), "")
}
