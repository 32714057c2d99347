/*
 * One timed caption piece read by Gson: numeric id, start and end as doubles, and its text.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

data class CaptionSegment(
    @SerializedName("id") val id: Int,
    @SerializedName("start") val start: Double,
    @SerializedName("end") val end: Double,
    @SerializedName("text") val text: String
)
