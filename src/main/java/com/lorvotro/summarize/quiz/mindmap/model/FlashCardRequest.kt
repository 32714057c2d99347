/*
 * Immutable request bundling a title, script, language, stream text and card count.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class FlashCardRequest(
    val video_title: String,
    val input_script: String,
    val language: String,
    val stream: String,
    val number_of_cards: Int
)
