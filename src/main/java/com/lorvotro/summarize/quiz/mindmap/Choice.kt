/*
 * One reply option: its position, message, stop reason and untyped logprobs.
 */
package com.lorvotro.summarize.quiz.mindmap

data class Choice(
    val index: Int,
    val message: Message,
    val logprobs: Any?,
    val finish_reason: String
)
