/*
 * Lists the three bottom bar tabs that SummaryActivity switches between.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

enum class BottomTab { HOME, HISTORY, SETTINGS }
