/*
 * Bundles one video's metadata, summary, captions, transcriptions, mind maps, flash cards and quiz
 * into one record that Java serialization can write, provided the nested values are serializable
 * too.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.db

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import java.io.Serializable

/**
 * Only dateUpdate, name and videoUrl have no defaults, so every caller must supply them, though
 * name and videoUrl accept null.
 */
data class VideoData(
    var id: Int = 0,
    var duration: String = "",
    var lang: String = "",
    var dateUpdate: String,
    var name: String?,
    var author: String? = null,
    var videoYoutubeId: String? = null,
    var videoUrl: String?,
    var thumbUrl: String? = null,
    var summary: String? = null,
    var summaryType: String? = null,
    var captions: String? = null,
    var rewarded: Int? = 0,
    var transcriptions: List<TranscriptionModel>? = null,
    var mindMaps: List<MindMapNode>? = null,
    var flashCards: List<FlashCard>? = null,
    var quizs: Quiz? = null
): Serializable
