/*
 * Builds fixtures from one sample video file, loaded once when the object is first used. It opens
 * GenerateActivity in two ways: by setting the Globals the app reads before a summary, or by
 * saving a VideoData row and passing it the way History does. The other helpers click through to
 * the next activity via LaunchApp.follow, play a quiz, run database observables on io, wait on
 * conditions, and point the backend at a dead port for a while. Globals set here stay set for
 * later screens of the same test, and LaunchApp.setUpDevice must run before any screen opens.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The sample video `stubs/videos/honeyBees01.json` as the app holds it once SummaryFragment has read its captions,
 * and the two ways the app opens GenerateActivity for it: from SummaryTypeActivity and from History.
 */
object SampleVideo {
    /**
     * The path is relative to the working directory. A missing or malformed file fails the
     * object's initialisation, so every use of SampleVideo fails.
     */
    private val json = JsonParser.parseString(File("stubs/videos/honeyBees01.json").readText()).asJsonObject
    /**
     * Each transcript entry must be an object with start and text strings, which captions and the
     * transcription lists below read.
     */
    private val lines = json.getAsJsonArray("transcript").map { it.asJsonObject }
    val title: String = json["title"].asString
    val author: String = json["author"].asString

    /** As SummaryFragment.processSubtitles builds it: each caption with a leading space. */
    val captions = lines.joinToString("") { " " + it["text"].asString }

    /**
     * A getter, so each access fetches the data manager from the current application instead of
     * keeping one from an earlier test.
     */
    val dataManager: DataManager
        get() = (RuntimeEnvironment.getApplication() as MyApplication).appComponent.getDataManager()

    /** The purchase the app stores (SplashActivity: 2 for a paid user without a monthly plan). */
    fun payAsTheAppStores() = SharedPreferencesManager(RuntimeEnvironment.getApplication()).saveInt("purchase", 2)

    /** GenerateActivity as SummaryTypeActivity starts it, after the Globals that SummaryFragment sets. */
    fun openGenerated(): Activity {
        // These Globals replace whatever an earlier open in the same test left there.
        Globals.videoId = json["videoId"].asString
        Globals.titleVideo = title
        Globals.authorVideo = author
        // The watch address is built from the video's id, the same way in savedRow.
        Globals.videoUrl = "https://youtube.com/watch?v=" + json["videoId"].asString
        Globals.captions = captions
        // One TranscriptionModel per transcript entry, keeping its start and text.
        Globals.listTranscription = lines.map { TranscriptionModel(it["start"].asString, it["text"].asString) }
        Globals.selectedLanguageCode = json["language"].asString
        val app = RuntimeEnvironment.getApplication()
        // follow prints the screen and records its controller so that closeApp can close it.
        return LaunchApp.follow(
            Intent(app, GenerateActivity::class.java)
                .putExtra("TYPE_GENERATE_SUMMARY", "TYPE_GENERATE")
                .putExtra("translate", Globals.selectedLanguageCode)
                .putExtra("style", app.getString(R.string.concise_summary))
        )
    }

    /** A row as GenerateViewModel saves it (with a quiz or cards made earlier), read back as History lists it. */
    fun savedRow(quiz: Quiz? = null, flashCards: List<FlashCard>? = null, captions: String = this.captions): VideoData {
        // A fixed date, summary and summary type, so tests can rely on the row's contents; quiz
        // and flashCards are null unless given.
        val row = VideoData(
            lang = json["language"].asString, dateUpdate = "01 Mar 2026 10:00", name = title, author = author,
            videoYoutubeId = "", videoUrl = "https://youtube.com/watch?v=" + json["videoId"].asString,
            summary = "Bees turn nectar into honey.", summaryType = "brief_summary", captions = captions,
            transcriptions = lines.map { TranscriptionModel(it["start"].asString, it["text"].asString) },
            flashCards = flashCards, quizs = quiz
        )
        // The save emits the new id, and the row is read back by it, so the returned row carries
        // the id the database gave it. Both calls block the test thread.
        return io(dataManager.getVideoByVideoId(io(dataManager.saveVideoData(row)).toInt()))
    }

    /** A quiz on the video as PlayingQuizViewModel makes one (time "5", the key among the first three answers). */
    fun quizMadeEarlier() = Quiz(
        title = title, content = captions, time = "5", listQuestion = listOf(
            Question(question = "A forager drinks _____ through its proboscis.", keyAnswer = 1, answer = listOf("water", "nectar", "wax", "pollen")),
            Question(question = "Nectar is carried home in the honey _____.", keyAnswer = 0, answer = listOf("stomach", "comb", "cell", "hive")),
            Question(question = "Invertase splits _____ into glucose and fructose.", keyAnswer = 2, answer = listOf("water", "wax", "sucrose", "honey")),
            Question(question = "Bees dry the nectar by fanning their _____.", keyAnswer = 1, answer = listOf("legs", "wings", "cells", "tongues")),
            Question(question = "Ripe honey is sealed with a cap of _____.", keyAnswer = 0, answer = listOf("wax", "nectar", "water", "sugar"))
        )
    )

    /** GenerateActivity as HistoryFragment opens it for a row. */
    fun openFromHistory(row: VideoData): Activity {
        // Only the type goes in the intent; the row itself travels through Globals.videoData.
        Globals.videoData = row
        return LaunchApp.follow(
            Intent(RuntimeEnvironment.getApplication(), GenerateActivity::class.java)
                .putExtra("TYPE_GENERATE_SUMMARY", "TYPE_HISTORY")
        )
    }

    /** Clicks the view as a user does and follows the activity that the click starts. */
    fun clickThrough(activity: Activity, viewId: Int): Activity {
        // The !! fails with a NullPointerException when the screen has no view with that id.
        activity.findViewById<View>(viewId)!!.performClick()
        // Fails with IllegalStateException when no activity starts within waitForNextActivity's
        // minute of looper time.
        return LaunchApp.follow(LaunchApp.waitForNextActivity(activity) ?: error("the click started no activity"))
    }

    /** Plays the quiz on the screen, tapping the given answer (0 to 3) of each question, and follows to the result. */
    fun playToTheEnd(quiz: Activity, taps: List<Int>): Activity {
        // Tap index 0 to 3 picks the answer row; any other index throws IndexOutOfBoundsException.
        val rows = listOf(R.id.layoutAnswer1, R.id.layoutAnswer2, R.id.layoutAnswer3, R.id.layoutAnswer4)
        taps.forEach { tap ->
            quiz.findViewById<View>(rows[tap])!!.performClick()
            // A second of looper time after each tap lets the screen move on to the next question.
            LaunchApp.idle(Duration.ofMillis(1000))
        }
        // After the last tap, waits for the activity the finished quiz starts and follows it.
        return LaunchApp.follow(LaunchApp.waitForNextActivity(quiz) ?: error("the quiz did not end"))
    }

    /** Database work as the screens do it, off the main thread. */
    fun <T : Any> io(observable: Observable<T>): T = observable.subscribeOn(Schedulers.io()).blockingFirst()

    /** Runs the app's clock until the condition holds (the Rx work runs on real threads). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Waits up to LaunchApp.waitUntil's default 30 s of looper time, then fails the test with
        // the message.
        if (!LaunchApp.waitUntil(condition = condition)) fail("timed out waiting until $what")
    }

    /**
     * Returns the latest dialog only while it is showing; a dismissed one gives null.
     */
    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Points the app at a port where nothing answers, as when the backend is down, while the block runs. */
    fun <T> withBackendDown(block: () -> T): T {
        // A null value would make setProperty throw, so startServers must already have run.
        val base = System.getProperty("app.backend.base")
        // Connections to a port where nothing listens fail, so any backend call made inside the
        // block errors.
        System.setProperty("app.backend.base", "http://127.0.0.1:1/api/")
        try {
            return block()
        } finally {
            // finally restores the address even when the block throws.
            System.setProperty("app.backend.base", base)
        }
    }
}
