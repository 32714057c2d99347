package com.lorvotro.summarize.quiz.mindmap.model

/**
 * One summary style card: its icon and its name, which is also the style sent to the backend.
 */
data class SummaryTypeModel(
    val iconType: Int,
    val nameType: String
)
