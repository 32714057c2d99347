/*
 * Groups a list of Question objects with a title, a content string and an integer time.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class Quiz(
    val quiz: List<Question>,
    val title: String,
    val content: String,
    val time: Int
)
