/*
 * Wraps an optional chatbot payload with an optional message string.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

data class ChatbotResponse(
    val data: ChatBotDataResponse?,
    val message: String?,
)
