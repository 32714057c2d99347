/*
 * Inputs of one suggestion request. n_suggestions is the count asked for, and stream is kept as
 * text.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class SuggestionRequest(
    val video_title: String,
    val input_script: String,
    val feature: String,
    val language: String,
    val n_suggestions: Int,
    val stream: String
)
