/*
 * Carries one chatbot reply: role, content and untyped suggestions, all nullable.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

data class ChatBotDataResponse(
    val suggestions: Any?,
    val total_suggestions: Int?,
    val role: String?,
    val content: String?,
)
