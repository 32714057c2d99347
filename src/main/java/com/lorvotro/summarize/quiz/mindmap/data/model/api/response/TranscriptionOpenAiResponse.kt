/*
 * Wraps a TranscriptionOpenAi result under the "data" key.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data is nullable and has no default, so Gson leaves it null when the key is missing.
 */
data class TranscriptionOpenAiResponse(
    @Expose
    @SerializedName("data")
    val data: TranscriptionOpenAi?
)
