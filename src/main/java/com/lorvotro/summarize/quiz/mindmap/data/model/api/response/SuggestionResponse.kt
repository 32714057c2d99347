/*
 * Wraps a nullable SuggestionDataResponse in data, next to a nullable message, with no Gson
 * annotations.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

data class SuggestionResponse(
    val data: SuggestionDataResponse?,
    val message: String?
)
