/*
 * A list of flashcards together with a separately stored total_cards count.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class FlashCardData(val flashcards: List<FlashCard>, val total_cards: Int)
