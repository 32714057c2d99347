/*
 * Gson model of one timed piece of transcript text, with its id and its start and end times.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * start and end are Doubles taken as given; nothing here checks that start comes before end.
 */
data class Segment(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("start")
    @Expose
    val start: Double,
    @SerializedName("end")
    @Expose
    val end: Double,
    @SerializedName("text")
    @Expose
    val text: String
)
