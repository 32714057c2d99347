/*
 * Callbacks a history screen receives: the loaded VideoData list, and the position of a removed
 * video.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData

interface HistoryNavigator : BaseNavigator {
    fun getListVideoSuccess(listVideo: List<VideoData>)
    fun removeVideoSuccess(position: Int)
}
