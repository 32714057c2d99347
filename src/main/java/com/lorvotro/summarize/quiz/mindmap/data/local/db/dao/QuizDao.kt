/*
 * Queries the quizzes and questions tables. Both tables carry a videoId and a videoYoutubeId
 * column, and inserts into either replace rows whose key already exists.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz

import io.reactivex.Single

@Dao
interface QuizDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuiz(quiz: Quiz): Single<Long>

    /**
     * A row matches when either column equals the given number; LIMIT 1 with no ORDER BY keeps one
     * of several matches without a fixed choice.
     */
    @Query("SELECT * FROM quizzes WHERE videoId = :videoId OR videoYoutubeId = :videoId LIMIT 1")
    fun getQuizByVideoId(videoId: Int): Single<Quiz>

    @Query("SELECT * FROM quizzes WHERE videoYoutubeId = :videoYoutubeId LIMIT 1")
    fun getQuizByVideoYoutubeId(videoYoutubeId: String): Single<Quiz>

    /**
     * At most five quizzes, largest id first.
     */
    @Query("SELECT * FROM quizzes ORDER BY id DESC LIMIT 5")
    fun getRecentQuiz(): Single<List<Quiz>>

    @Query("SELECT * FROM quizzes")
    fun getListQuiz(): Single<List<Quiz>>

    @Query("DELETE FROM quizzes WHERE quizId = :id")
    fun removeQuiz(id: Int)

    /**
     * Room expands the list into one placeholder per element, and an empty list matches no rows.
     */
    @Query("SELECT * FROM quizzes WHERE quizId IN (:listQuizId)")
    fun getListQuizByListId(listQuizId: List<Int>): Single<List<Quiz>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestion(questions: List<Question>)

    @Query("SELECT * FROM questions WHERE videoId = :videoId OR videoYoutubeId = :videoId")
    fun getQuestionByVideoId(videoId: Int): Single<List<Question>>

    @Query("SELECT * FROM questions WHERE videoYoutubeId = :videoYoutubeId")
    fun getQuestionByVideoYoutubeId(videoYoutubeId: String): Single<List<Question>>

    /**
     * Room stores a Boolean as an integer, so 1 selects quizzes whose isDone is true.
     */
    @Query("SELECT * FROM quizzes WHERE isDone = 1")
    fun getAllQuizPlayed(): Single<List<Quiz>>

    @Query("DELETE FROM questions WHERE videoId = :id")
    fun removeQuestion(id: Int)

}
