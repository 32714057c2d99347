/*
 * Holds the Gson-mapped reply listing available languages for an id; languages and error are both
 * nullable, so a reply may carry either, both or neither.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AvailableLanguagesResponse(
        @SerializedName("id")
        @Expose
        val id: String,
        @SerializedName("languages")
        @Expose
        val languages: List<String>?,
        @SerializedName("error")
        @Expose
        val error: String?,
)
