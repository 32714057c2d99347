/*
 * Exercises the data layer on Robolectric. Two tests go through the app's own dependency graph to
 * the data manager, and one builds the database straight from AppModule to reach the caption DAO.
 * Every Rx call goes through the await extension, which runs it on the io scheduler and blocks for
 * its first item, so each assertion sees the finished write or read. The tests cover saving,
 * reading, updating and removing a video, reading quizzes by a list of ids, and deleting one
 * caption by id.
 */
package com.lorvotro.summarize.quiz.mindmap.data

import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDbHelperTest {

    /** As the screens do: the database work runs on the io scheduler, off the main thread. */
    private fun <T : Any> Observable<T>.await(): T = subscribeOn(Schedulers.io()).blockingFirst()

    /**
     * The row id returned by saveVideoData is the key for the later calls; toInt narrows it to the
     * Int the getters take.
     */
    @Test
    fun savesReadsUpdatesAndRemovesAVideo() {
        // The app's own graph: AppDataManager over AppDbHelper over the Room database (AppDatabase_Impl).
        val helper = (RuntimeEnvironment.getApplication() as MyApplication).appComponent.getDataManager()
        // The fields are fixed values so the reads below can compare them. The transcript list
        // checks that TranscriptionModel items survive the round trip through the database.
        val video = VideoData(
            duration = "10:00", lang = "en", dateUpdate = "01 Jan 2026 10:00", name = "A talk",
            author = "Someone", videoYoutubeId = "abcdefghijk", videoUrl = "https://youtu.be/abcdefghijk",
            summary = "First summary", transcriptions = listOf(TranscriptionModel("00:01", "Hello"))
        )

        val id = helper.saveVideoData(video).await().toInt()
        val saved = helper.getVideoByVideoId(id).await()
        assertEquals("A talk", saved.name)
        // The transcript must come back equal to the saved list, element by element.
        assertEquals(listOf(TranscriptionModel("00:01", "Hello")), saved.transcriptions)

        // The update reports how many rows it changed, and exactly one row must match the id.
        assertEquals(1, helper.updateSummaryById("Second summary", id).await())
        // Reading by YouTube id instead of row id checks that the update reached the same row
        // through the other key.
        assertEquals("Second summary", helper.getVideoByVideoYoutubeId("abcdefghijk").await().summary)

        assertTrue(helper.removeVideo(id).await())
        // After the removal the table must hold no videos, so this test needs a database that
        // starts empty.
        assertTrue(helper.getAllVideo().await().isEmpty())
    }

    /** The quiz list keeps the order of the ids asked for and skips ids that are not stored. */
    @Test
    fun quizzesComeBackInTheOrderOfTheRequestedIds() {
        val data = (RuntimeEnvironment.getApplication() as MyApplication).appComponent.getDataManager()
        // Each quiz's row id is kept in the order of the titles, so ids[0] is First and ids[1] is
        // Second.
        val ids = listOf("First", "Second").map { title ->
            data.saveQuiz(Quiz(title = title, content = "", time = "5", listQuestion = emptyList())).await().toInt()
        }
        // The request is Second, 999, First, Second. The unknown 999 is dropped and the repeated
        // id yields its quiz twice, so three titles come back.
        val titles = data.getListQuizByListId(listOf(ids[1], 999, ids[0], ids[1])).await().map { it.title }
        assertEquals(listOf("Second", "First", "Second"), titles)
        // getQuizVideoYoutube with an empty id must still emit a quiz whose dateUpdate is filled.
        assertTrue(data.getQuizVideoYoutube("").await().dateUpdate.isNotEmpty())
    }

    /** removeCaption deletes the caption with that id, not the captions of a video whose id is that number. */
    @Test
    fun removeCaptionDeletesOnlyTheCaptionWithThatId() {
        val app = RuntimeEnvironment.getApplication()
        val module = AppModule()
        // The DAO comes from a database built directly with AppModule's providers, so these calls
        // reach the DAO without the data manager in between.
        val captions = module.provideAppDatabase(module.provideDatabaseName(), app).captionDao()
        // The first caption points at video 2, and its insert returns the caption's id.
        val first = captions.insertCaption(CaptionsResponse(videoYoutubeId = "first", videoId = 2)).toObservable().await()
        // The second caption's videoId is the first caption's id. A delete that matched on videoId
        // instead of captionId would therefore remove this caption too.
        val second = captions.insertCaption(CaptionsResponse(videoYoutubeId = "second", videoId = first.toInt())).toObservable().await()

        // removeCaption is a plain call, so it is wrapped in fromCallable to run it on the io
        // scheduler like the rest.
        Observable.fromCallable { captions.removeCaption(first.toInt()) }.await()
        // A failed lookup maps to -1 instead of throwing, so both lookups finish and can be
        // compared.
        val left = listOf("first", "second").map { id ->
            captions.getCaptionByVideoYoutubeId(id).toObservable().map { it.captionId }.onErrorReturnItem(-1).await()
        }
        // The first caption is gone (-1) and the second keeps its own id.
        assertEquals(listOf(-1, second.toInt()), left)
    }
}
