/*
 * Holds an id and suggestion text, either of which may be null.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class Suggestion(
    val id: String?,
    val suggestion: String?
)
