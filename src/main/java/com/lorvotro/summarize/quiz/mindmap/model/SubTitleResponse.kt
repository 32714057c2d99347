/*
 * Pairs a captions response with a supported-language string that may be null.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse

data class SubTitleResponse(
    val captionResponse: CaptionsResponse,
    val languageSupported: String?
)
