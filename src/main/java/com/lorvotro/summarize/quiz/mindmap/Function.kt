/*
 * A called function's name, with its arguments held as one string.
 */
package com.lorvotro.summarize.quiz.mindmap

data class Function(
    val name: String,
    val arguments: String
)
