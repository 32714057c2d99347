/*
 * Pairs a title with its list of option strings, compared by value.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class OnboardData(
    val title: String,
    val options: List<String>
)
