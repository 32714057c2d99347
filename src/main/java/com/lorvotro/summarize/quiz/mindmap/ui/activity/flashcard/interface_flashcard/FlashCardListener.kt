/*
 * Contract that a flash card view uses to move between cards.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard

interface FlashCardListener {
    fun onNext()
    fun onPrevious()
    fun canGoNext(): Boolean
    fun canGoPrevious(): Boolean

}
