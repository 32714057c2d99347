/*
 * Gson maps a JSON reply into these nested nullable classes: an optional payload holding
 * question-answer entries and a question count, next to a message.
 */
package com.lorvotro.summarize.quiz.mindmap.data.sealed

import com.google.gson.annotations.SerializedName

data class ApiSummaryQAResponse(
    @SerializedName("data")
    val data: SummaryQAData?,

    @SerializedName("message")
    val message: String?
) {
    data class SummaryQAData(
        @SerializedName("question_answers")
        val questionAnswers: List<QuestionAnswer>?,

        @SerializedName("total_questions")
        val totalQuestions: Int?
    ) {
        data class QuestionAnswer(
            @SerializedName("id")
            val id: String?,

            @SerializedName("question")
            val question: String?,

            @SerializedName("answer")
            val answer: String?
        )
    }
}
