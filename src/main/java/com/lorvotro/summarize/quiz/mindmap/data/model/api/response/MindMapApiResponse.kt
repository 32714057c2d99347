/*
 * Pairs an optional MindMapData payload with a message string, read from JSON fields data and
 * message through Gson annotations.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MindMapApiResponse(
        @SerializedName("data")
        @Expose
        val data: MindMapData?,

        @SerializedName("message")
        @Expose
        val message: String,
)
