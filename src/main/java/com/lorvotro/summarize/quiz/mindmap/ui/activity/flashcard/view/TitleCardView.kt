/*
 * Fills the title area of the flash card screen with the title, the author and a date cut down to
 * day, month and year. It also passes back-button taps to onClickBack. None of this appears until
 * setUp is called.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view

import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding

import java.text.SimpleDateFormat

class TitleCardView(
    private val binding: ActivityFlashCardBinding,
    private val titleVideo: String? = null,
    private val authorVideo: String? = null,
    private val formattedDate: String? = null,
    private val onClickBack: (() -> Unit)
) {
    /**
     * Drops the time part; text that cannot be parsed gives an empty string. Month names follow
     * the device's default locale.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd MMM yyyy HH:mm")
        val outputFormat = SimpleDateFormat("dd MMM yyyy")
        return try {
            inputFormat.parse(inputDate)?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun setUp() {

        with(binding) {
            tvTitle.text = titleVideo
            txtAuthor.text = authorVideo
            txtDate.text = formattedDate?.let { convertDateFormat(it) }
            imgBack.setOnClickListener {
                onClickBack.invoke()
            }
        }
    }
}
