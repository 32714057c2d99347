/*
 * Holds a tool call's arguments as the raw string read from JSON field arguments.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Function(
    @SerializedName("arguments")
    @Expose
    val arguments: String,
)
