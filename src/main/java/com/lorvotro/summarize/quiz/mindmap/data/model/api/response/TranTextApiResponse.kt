/*
 * Gson model of a text reply, with a string id and nullable text and error fields.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null, so a reply may carry text, an error, or neither.
 */
data class TranTextApiResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("error")
    @Expose
    val error: String?
)
