/*
 * The two kinds of content a selection can act on: the summary text or the transcription.
 */
package com.lorvotro.summarize.quiz.mindmap.utils.enums

enum class SelectionMode {
    SUMMARY,
    TRANSCRIPTION
}
