package com.lorvotro.summarize.quiz.mindmap.data

import android.app.Application
import androidx.room.Room
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDatabase
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDbHelperTest {

    @Test
    fun savesReadsUpdatesAndRemovesAVideo() {
        val database = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.db"
        ).allowMainThreadQueries().build()
        val helper = AppDbHelper(database)
        val video = VideoData(
            duration = "10:00", lang = "en", dateUpdate = "01 Jan 2026 10:00", name = "A talk",
            author = "Someone", videoYoutubeId = "abcdefghijk", videoUrl = "https://youtu.be/abcdefghijk",
            summary = "First summary", transcriptions = listOf(TranscriptionModel("00:01", "Hello"))
        )

        val id = helper.saveVideoData(video).blockingFirst().toInt()
        val saved = helper.getVideoByVideoId(id).blockingFirst()
        assertEquals("A talk", saved.name)
        assertEquals(listOf(TranscriptionModel("00:01", "Hello")), saved.transcriptions)

        assertEquals(1, helper.updateSummaryById("Second summary", id).blockingFirst())
        assertEquals("Second summary", helper.getVideoByVideoYoutubeId("abcdefghijk").blockingFirst().summary)

        assertTrue(helper.removeVideo(id).blockingFirst())
        assertTrue(helper.getAllVideo().blockingFirst().isEmpty())
        database.close()
    }
}
