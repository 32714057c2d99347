/*
 * Declares the Room database behind local storage: the eight listed entity classes become tables,
 * and each abstract accessor returns a DAO that Room generates at build time. AppDbHelper reaches
 * every table only through these accessors.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.CaptionResponseDao
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.MindMapDao
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizDao
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizLearningHistoryDao
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.SummarizeResponseDao
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.VideoDataDao
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData

/**
 * Room compares the stored schema with this declaration when it opens an existing database, so
 * changing any listed entity's columns needs a higher version. With exportSchema false, no schema
 * file is written at build time.
 */
@Database(
    entities = [VideoData::class, CaptionsResponse::class, Caption::class, SummarizeResponse::class, Quiz::class,MindMapEntity::class, Question::class, QuizLearningHistory::class],
    version = 1,
    exportSchema = false
)
/**
 * Converters applies to every DAO and entity here, for field types that Room cannot store as
 * columns directly.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun videoDataDao(): VideoDataDao
    abstract fun captionDao(): CaptionResponseDao
    abstract fun summaryDao(): SummarizeResponseDao
    abstract fun quizDao(): QuizDao
    abstract fun mindMapDao(): MindMapDao
    abstract fun quizLearningHistoryDao(): QuizLearningHistoryDao


}
