/*
 * Holds one chat completion response: its id, model, choices and token usage.
 */
package com.lorvotro.summarize.quiz.mindmap

data class ChatCompletion(
    val id: String,
    val `object`: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>,
    val usage: Usage,
    val system_fingerprint: String
)
