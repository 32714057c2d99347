/*
 * Carries summary text read from "data" and an "error" string, with id and video fields kept
 * alongside.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are var so they can be set after parsing; id defaults to 0 and videoId to -1.
 */
data class SummarizeResponse(
    var id: Int = 0,
    var videoYoutubeId: String? = null,
    var videoId: Int = -1,
    @Expose
    @SerializedName("data")
    var summarize: String? = null,
    @Expose
    @SerializedName("error")
    var error: String? = null
)
