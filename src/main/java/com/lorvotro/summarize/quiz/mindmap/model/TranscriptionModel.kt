/*
 * One transcript line, its start time and its text. Serializable, so it fits in a Bundle.
 */
package com.lorvotro.summarize.quiz.mindmap.model

import java.io.Serializable

data class TranscriptionModel(
    val startTime: String,
    val content: String
) : Serializable
