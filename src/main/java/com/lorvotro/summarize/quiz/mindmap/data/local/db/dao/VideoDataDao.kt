/*
 * Queries the video_data table by local videoId, YouTube id or link, and updates single columns of
 * one video in place. The UPDATE statements bind a List<FlashCard>, a Quiz or a List<MindMapNode>
 * directly, so Room writes them through the Gson JSON converters. Reads turn that JSON back into
 * objects through the matching from-string methods.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard

import io.reactivex.Single

@Dao
interface VideoDataDao {
    @Query("SELECT * FROM video_data WHERE videoLink = :videoLink")
    fun getVideoByVideoLink(videoLink: String): Single<VideoData>

    /**
     * A row with the same key is overwritten, and the Single emits the row id of the stored video.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideoData(videoData: VideoData): Single<Long>

    @Query("SELECT * FROM video_data WHERE videoId = :videoId")
    fun getVideoByVideoId(videoId: Int): Single<VideoData>

    @Query("SELECT * FROM video_data WHERE videoYoutubeId = :videoYoutubeId")
    fun getVideoByVideoYoutubeId(videoYoutubeId: String): Single<VideoData>

    @Query("SELECT * FROM video_data")
    fun getAllVideo(): Single<List<VideoData>>

    @Query("DELETE FROM video_data WHERE videoId = :id")
    fun removeVideo(id: Int)

    @Query("SELECT * FROM video_data ORDER BY videoId DESC LIMIT 5")
    fun getRecentVideos(): Single<List<VideoData>>

    /**
     * Each update Single emits the number of rows changed, which is 0 when no video has that id.
     */
    @Query("UPDATE video_data SET flashCards = :flashCards WHERE videoId = :id")
    fun updateFlashCardsById(id: Int, flashCards: List<FlashCard>): Single<Int>

    @Query("UPDATE video_data SET summaryText = :summary WHERE videoId = :id")
    fun updateSummaryById(summary: String, id: Int): Single<Int>

    @Query("UPDATE video_data SET quiz = :quiz WHERE videoId = :id")
    fun updateQuizById(id: Int, quiz: Quiz): Single<Int>

    @Query("UPDATE video_data SET mindMaps = :mindMaps WHERE videoId = :id")
    fun updateMindMapsById(id: Int, mindMaps: List<MindMapNode>): Single<Int>

    /**
     * Unlike the Single methods, the language updates return nothing and run synchronously on the
     * calling thread.
     */
    @Query("UPDATE video_data SET language = :lang WHERE videoId = :videoId")
    fun updateLangByVideoId(lang: String, videoId: Int)

    @Query("UPDATE video_data SET language = :lang WHERE videoYoutubeId =:videoId")
    fun updateLangByVideoYoutubeId(lang: String, videoId: String)

    /**
     * The query is the same as getRecentVideos: at most five videos, largest videoId first. With
     * ids 1 to 8 stored, it returns 8, 7, 6, 5, 4.
     */
    @Query("SELECT * FROM video_data ORDER BY videoId DESC LIMIT 5")
    fun getLastFiveVideos(): Single<List<VideoData>>
}
