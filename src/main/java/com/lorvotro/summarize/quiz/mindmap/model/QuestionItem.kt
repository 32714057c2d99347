/*
 * Holds one question's text as six strings: a number, a title and four further text fields.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class QuestionItem(
    val txtNumQuestion: String,
    val txtTitleQuestion: String,
    val txtQuestion1: String,
    val txtQuestion2: String,
    val txtQuestion3: String,
    val txtQuestion4: String
)
