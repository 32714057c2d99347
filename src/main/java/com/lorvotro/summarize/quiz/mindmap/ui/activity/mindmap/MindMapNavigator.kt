/*
 * Callbacks that MindMapViewModel invokes: one with the generated node list, one with an analytics
 * event name.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode

interface MindMapNavigator : BaseNavigator {
    fun generateMindMapSuccess(mindMap: List<MindMapNode>)
    fun logEventMindMap(data: String)
}
