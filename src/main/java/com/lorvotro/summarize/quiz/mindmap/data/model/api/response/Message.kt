/*
 * Maps JSON tool_calls into a list of ToolCall entries declared non-nullable.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("tool_calls")
    @Expose
    val toolCalls: List<ToolCall>,
)
