/*
 * One chat turn: a role, optional content, and a mutable isLoading flag.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class AIChat(val role: String?, val content: String? = null, var isLoading: Boolean = false)
