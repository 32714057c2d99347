/*
 * Holds a list of Suggestion items with a count, a role and content text, all nullable.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.lorvotro.summarize.quiz.mindmap.model.Suggestion

data class SuggestionDataResponse(
    val suggestions: List<Suggestion>?,
    val total_suggestions: Int?,
    val role: String?,
    val content: String?
)
