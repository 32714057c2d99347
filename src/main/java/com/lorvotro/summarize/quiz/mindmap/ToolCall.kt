/*
 * Holds one tool call as a value: its id, type and Function.
 */
package com.lorvotro.summarize.quiz.mindmap

data class ToolCall(val id: String, val type: String, val function: Function)
