/*
 * Keeps mind maps in the MindMaps table: an insert replaces a row whose key clashes, and both
 * reading and deleting select by videoId. Reading through a Single delivers an error, not null,
 * when no row matches.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity

import io.reactivex.Single

@Dao
interface MindMapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMindMap(mindMap: MindMapEntity)

    @Query("DELETE FROM MindMaps WHERE videoId = :id")
    fun removeMindMap(id: Int)

    @Query("SELECT * FROM MindMaps WHERE videoId = :videoId")
    fun getMindMapVideoId(videoId: Int): Single<MindMapEntity>


}
