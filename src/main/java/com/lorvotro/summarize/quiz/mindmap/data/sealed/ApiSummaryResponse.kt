/*
 * Gson maps a JSON reply into an optional payload of content text and a feature string, next to a
 * message.
 */
package com.lorvotro.summarize.quiz.mindmap.data.sealed

import com.google.gson.annotations.SerializedName

data class ApiSummaryResponse(

    @SerializedName("data")
    val data: SummaryData?,

    @SerializedName("message")
    val message: String?
) {
    data class SummaryData(
        @SerializedName("content")
        val content: String?,

        @SerializedName("feature")
        val feature: String?
    )
}
