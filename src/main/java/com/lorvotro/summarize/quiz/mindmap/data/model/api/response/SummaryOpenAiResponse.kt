/*
 * Gson model that reads a "choices" array into a list of Choice items.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorvotro.summarize.quiz.mindmap.Choice

/**
 * choices has no default, so building this in Kotlin needs an explicit list.
 */
data class SummaryOpenAiResponse(
    @Expose
    @SerializedName("choices")
    val choices: List<Choice>
)
