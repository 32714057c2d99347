/*
 * Pairs a video id with that video's mind map, kept as one string.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.db

data class MindMapEntity(var videoId: Int, var mindMap: String)
