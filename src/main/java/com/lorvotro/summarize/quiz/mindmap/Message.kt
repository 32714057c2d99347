/*
 * A chat message's role, untyped nullable content and its tool calls.
 */
package com.lorvotro.summarize.quiz.mindmap

data class Message(
    val role: String,
    val content: Any?,
    val tool_calls: List<ToolCall>
)
