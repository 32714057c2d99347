/*
 * Gson envelope holding the caption data under "data" beside a "message" string.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

data class CaptionYoutubeResponse(
    @SerializedName("data") val data: CaptionData,
    @SerializedName("message") val message: String
)
