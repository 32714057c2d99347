/*
 * Gson model of one tool call, holding its "function" object.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the "function" key is mapped, and Gson skips any other keys in the object.
 */
data class ToolCall(
    @Expose
    @SerializedName("function")
    val function: Function
)
