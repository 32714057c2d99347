/*
 * Keeps quiz learning history keyed by quizId: a save replaces a row on key conflict, lookup and
 * delete filter on quizId, and the full list comes back with the largest timestamp first.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory

import io.reactivex.Single

@Dao
interface QuizLearningHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLearningHistory(learningHistory: QuizLearningHistory)

    /**
     * As a Single, an empty result arrives as an error, not as null.
     */
    @Query("SELECT * FROM quiz_learning_history WHERE quizId = :quizId")
    fun getLearningHistory(quizId: Int): Single<QuizLearningHistory>

    @Query("DELETE FROM quiz_learning_history WHERE quizId = :quizId")
    fun removeLearningHistory(quizId: Int)

    @Query("SELECT * FROM quiz_learning_history ORDER BY timestamp DESC")
    fun getAllHistoryDesc(): Single<List<QuizLearningHistory>>
}
