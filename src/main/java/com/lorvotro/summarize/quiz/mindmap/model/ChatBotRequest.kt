/*
 * Chat request payload: video title, script, feature, stream and language settings, suggestion
 * count and an optional conversation.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class ChatBotRequest(
    val video_title: String,
    val input_script: String,
    val feature: String,
    val stream: String,
    val language: String,
    val n_suggestions: Int,
    val conversation: List<AIChat>?
)
