/*
 * Reads and writes caption data in two tables: caption_response holds caption responses, found by
 * local or YouTube video id, and caption holds their segments, linked by captionId. Deleting a
 * response and deleting its segments are separate calls that take the same captionId.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse

import io.reactivex.Single

@Dao
interface CaptionResponseDao {

    /**
     * REPLACE overwrites a row whose key clashes, and the Single emits the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCaption(captionsResponse: CaptionsResponse): Single<Long>

    @Query("DELETE FROM caption_response WHERE captionId = :id")
    fun removeCaption(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSegment(listSegment: List<Caption>)

    @Query("SELECT * FROM caption_response WHERE videoId = :videoId")
    fun getCaptionByVideoId(videoId: Int): Single<CaptionsResponse>

    @Query("SELECT * FROM caption_response WHERE videoYoutubeId = :videoYoutubeId")
    fun getCaptionByVideoYoutubeId(videoYoutubeId: String): Single<CaptionsResponse>

    @Query("DELETE FROM `caption` WHERE captionId = :captionId")
    fun removeSegment(captionId: Int)

    @Query("SELECT * from `caption` WHERE captionId = :captionId")
    fun getSegmentByCaptionId(captionId: Int): Single<List<Caption>>
}
