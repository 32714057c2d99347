/*
 * Gson model for caption data: language, duration, timed segments and full text, each mapped from
 * the same-named JSON key.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

data class CaptionData(
    @SerializedName("language") val language: String,
    @SerializedName("duration") val duration: Double,
    @SerializedName("segments") val segments: List<CaptionSegment>,
    @SerializedName("text") val text: String
)
