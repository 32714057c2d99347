/*
 * Pairs an optional flash card payload with a required message string.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.lorvotro.summarize.quiz.mindmap.model.FlashCardData

data class FlashCardResponse(val data: FlashCardData?, val message: String)
