/*
 * Stores summaries in summarize_response, replacing rows on key conflict and reading them by
 * either the local video id or the YouTube id.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse

import io.reactivex.Single

@Dao
interface SummarizeResponseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSummary(summary: SummarizeResponse)

    @Query("SELECT * FROM summarize_response WHERE videoId = :videoId")
    fun getSummaryByVideoId(videoId: Int): Single<SummarizeResponse>

    @Query("SELECT * FROM summarize_response WHERE videoYoutubeId = :videoYoutubeId")
    fun getSummaryByVideoYoutubeId(videoYoutubeId: String): Single<SummarizeResponse>

    /**
     * Deletion filters on videoLocalId, a different column from the videoId used by the lookups
     * above.
     */
    @Query("DELETE FROM summarize_response WHERE videoLocalId = :id")
    fun removeSummary(id: Int)
}
