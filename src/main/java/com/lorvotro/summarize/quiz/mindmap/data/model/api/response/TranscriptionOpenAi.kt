/*
 * Gson model of a transcription result: task, language, duration and text, plus an optional list
 * of timed Segment entries.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * segments is the only nullable field; task, language, duration and text are declared non-null.
 */
data class TranscriptionOpenAi(
    @Expose
    @SerializedName("task")
    val task: String,

    @Expose
    @SerializedName("language")
    val language: String,

    @Expose
    @SerializedName("duration")
    val duration: Double,

    @Expose
    @SerializedName("text")
    val text: String,

    @Expose
    @SerializedName("segments")
    val segments: List<Segment>?
)
