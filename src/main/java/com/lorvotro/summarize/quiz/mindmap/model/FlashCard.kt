/*
 * One flashcard with an id and the text for its front and back.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class FlashCard(val id: String, val front: String, val back: String)
