/*
 * Token counts for one request, stored as given; nothing checks the total.
 */
package com.lorvotro.summarize.quiz.mindmap

data class Usage(val prompt_tokens: Int, val completion_tokens: Int, val total_tokens: Int)
