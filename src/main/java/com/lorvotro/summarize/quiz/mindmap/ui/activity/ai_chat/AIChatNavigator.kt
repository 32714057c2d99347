/*
 * Screen callbacks for the AI chat: two event-logging hooks that take a status string, and
 * delivery of the generated suggestions, which may be null.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.model.Suggestion

interface AIChatNavigator : BaseNavigator {
    fun logEventChat(eventStatus: String)
    fun logEventSuggestion(eventStatus: String)
    fun generateSuggestionSuccess(suggestion: List<Suggestion>?)
}
