/*
 * Tests the History tab of SummaryActivity, using rows in the database as GenerateActivity saves
 * them. It covers listing with an ad row at position 1 for users without ads bought, search, sort,
 * deleting by selection and by swipe, and rows for summaries that are still generating or failed
 * after GenerateActivity was left mid-request. The GenerateActivity controllers are kept so that
 * tearDown can destroy them. Titles come from bound row holders in adapter order, and every wait
 * polls with LaunchApp.waitUntil.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The History tab of SummaryActivity, from the app's start with summaries saved as GenerateActivity saves them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HistoryFragmentTest {
    /**
     * Cast to MyApplication to reach appComponent.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Screens left while generating, which tearDown takes through pause, stop and destroy.
     */
    private val generating = mutableListOf<ActivityController<GenerateActivity>>()

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        Globals.countGenerate = 0 // process-wide, as in a freshly started app
    }

    @After
    fun tearDown() {
        generating.forEach { it.pause().stop().destroy() }
        LaunchApp.closeApp()
    }

    /**
     * Every row gets the same dateUpdate, so the newest-first orders the tests expect follow the
     * save order.
     */
    private fun video(name: String) = VideoData(
        lang = "en", dateUpdate = "05 Mar 2024 14:30", name = name, author = "Author $name",
        videoUrl = "https://youtube.com/watch?v=$name", summary = "Summary of $name.",
        summaryType = "brief_summary", captions = "Words of $name."
    )

    private fun save(vararg videos: VideoData) = videos.forEach {
        app.appComponent.getDataManager().saveVideoData(it).subscribeOn(Schedulers.io()).blockingFirst()
    }

    private fun openHistory(): Activity {
        // Opens SummaryActivity, switches to the History tab, and idles a second for the list to
        // load.
        val summary = LaunchApp.follow(Intent(app, SummaryActivity::class.java))
        summary.findViewById<View>(R.id.llHistory)!!.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        return summary
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
    }

    private fun Activity.view(id: Int) = findViewById<View>(id)!!
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerHistory)!!

    /**
     * Children sorted by adapter position; rows being removed (NO_POSITION) and the ad row are
     * dropped, so only saved, processing or error rows stay.
     */
    private fun rows(a: Activity) = list(a).let { rv ->
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            .filter { it.adapterPosition != RecyclerView.NO_POSITION }.sortedBy { it.adapterPosition }
            .filterIsInstance<TabRecentVideoAdapter.RecentVideosViewHolder>()
    }

    private fun titles(a: Activity) = rows(a).map { it.binding.txtTitle.text.toString() }

    private fun until(what: String, cond: () -> Boolean) {
        // Polls every 20 ms.
        if (!LaunchApp.waitUntil(pauseMillis = 20, condition = cond)) throw AssertionError("timed out waiting for $what")
    }

    /**
     * What the user does on the summary screen that the summary-type screen opens: back while the summary is
     * still loading, which hands the generation to the shared view model. The screen is resumed without
     * running the clock, so that the stand-in backend's answer cannot arrive before the tap.
     */
    private fun leaveGenerating(transcript: String) {
        Globals.titleVideo = "Cooking pasta"
        Globals.authorVideo = "Chef"
        Globals.videoUrl = "https://youtube.com/watch?v=pasta"
        Globals.captions = transcript
        Globals.listTranscription = listOf(TranscriptionModel("00:00", transcript))
        // TYPE_GENERATE starts a new summary, in English, with the concise style's localized name.
        val intent = Intent(app, GenerateActivity::class.java).putExtra("TYPE_GENERATE_SUMMARY", "TYPE_GENERATE")
            .putExtra("translate", "en").putExtra("style", app.getString(R.string.concise_summary))
        val controller = Robolectric.buildActivity(GenerateActivity::class.java, intent).create().start().resume()
        generating.add(controller)
        // Back comes right after resume, before the main looper has run anything queued.
        controller.get().findViewById<View>(R.id.imgBack)!!.performClick()
    }

    /**
     * Three short sentences, so the backend has text to summarize.
     */
    private val transcript = "Boil the water in a large pot. Add the pasta to the water. Drain the pasta after ten minutes."

    @Test
    fun listsSavedSummariesNewestFirstWithTheAdRowUnlessNoAdsWasBought() {
        val summary = openHistory()
        // With nothing saved, the tab shows its empty layout.
        assertEquals(View.VISIBLE, summary.view(R.id.layoutEmpty).visibility)

        save(video("First"), video("Second"))
        // Going to Home and back reloads the tab, so rows saved after it opened appear.
        summary.click(R.id.llHome)
        summary.click(R.id.llHistory)
        until("the saved rows") { titles(summary) == listOf("Second", "First") }
        assertEquals(View.GONE, summary.view(R.id.layoutEmpty).visibility)
        // The ad row sits at position 1, right below the newest row.
        assertTrue(list(summary).findViewHolderForAdapterPosition(1) is TabRecentVideoAdapter.AdViewHolder)

        // Purchase 2 removes the ad row, so the adapter holds exactly the two saved rows.
        SharedPreferencesManager(app).saveInt("purchase", 2)
        val noAds = openHistory()
        until("the saved rows without ads") { titles(noAds) == listOf("Second", "First") }
        assertEquals(2, list(noAds).adapter!!.itemCount)
    }

    @Test
    fun opensASavedSummaryWithItsTranscriptQuizCardsAndMap() {
        SharedPreferencesManager(app).saveInt("purchase", 1) // quiz, cards and map are for paying users
        save(
            video("Pasta").copy(
                transcriptions = listOf(TranscriptionModel("00:01", "Boil the water first")),
                quizs = Quiz(title = "Pasta", content = "", time = "", listQuestion = listOf(
                    Question(question = "What do you boil?", keyAnswer = 0, answer = listOf("Water", "Oil", "Milk", "Sand")))),
                flashCards = listOf(FlashCard("1", "Boiling point", "100 degrees")),
                mindMaps = listOf(MindMapNode("1", "Pasta", 0, listOf(MindMapNode("2", "Water", 1, null))))
            ),
            video("Bread")
        )
        val summary = openHistory()
        until("the saved rows") { titles(summary) == listOf("Bread", "Pasta") }
        rows(summary)[1].binding.mainContent.performClick() // below the ad row

        // Follows the intent the history row started.
        val generate = LaunchApp.follow(LaunchApp.waitForNextActivity(summary)!!)
        assertEquals("TYPE_HISTORY", generate.intent.getStringExtra("TYPE_GENERATE_SUMMARY"))
        assertEquals("Pasta", generate.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        assertEquals("Summary of Pasta.", generate.findViewById<TextView>(R.id.txtContentSummary)!!.text.toString())
        generate.click(R.id.txtTranscription)
        assertTrue(LaunchApp.texts(generate.view(R.id.recyclerTranscription)).contains("Boil the water first"))

        // Quiz, flash cards and mind map each start an activity, which is followed and checked for
        // the saved content.
        generate.click(R.id.btnQuiz)
        assertTrue(LaunchApp.texts(LaunchApp.follow(LaunchApp.waitForNextActivity(generate)!!).window.decorView)
            .contains("What do you boil?"))
        generate.click(R.id.btnFlashCard)
        assertTrue(LaunchApp.texts(LaunchApp.follow(LaunchApp.waitForNextActivity(generate)!!).window.decorView)
            .contains("Boiling point"))
        generate.click(R.id.btnMindMap)
        val map = LaunchApp.follow(LaunchApp.waitForNextActivity(generate)!!)
        assertEquals(View.VISIBLE, map.view(R.id.layoutContent).visibility)
    }

    @Test
    fun searchesByTitle() {
        save(video("Pasta salad"), video("Bread"), video("Fresh pasta"))
        val summary = openHistory()
        until("the saved rows") { titles(summary).size == 3 }
        val search = summary.findViewById<TextView>(R.id.edtSearch)!!

        // An upper-case query matches both titles with "pasta"; Fresh pasta, saved last, comes
        // first.
        search.text = "PASTA"
        until("the matching rows") { titles(summary) == listOf("Fresh pasta", "Pasta salad") }
        search.text = "soup"
        LaunchApp.idle(Duration.ofSeconds(1))
        // No match hides the list and shows the empty layout with the no-result text.
        assertEquals(View.GONE, list(summary).visibility)
        assertEquals(View.VISIBLE, summary.view(R.id.layoutEmpty).visibility)
        assertEquals(app.getString(R.string.no_search_result), summary.findViewById<TextView>(R.id.txtEmpty)!!.text.toString())
    }

    @Test
    fun sortsOldestOrLatestFirst() {
        save(video("First"), video("Second"), video("Third"))
        val summary = openHistory()
        until("the saved rows") { titles(summary) == listOf("Third", "Second", "First") }

        // Sort opens its option panel, which closes again after a choice.
        summary.click(R.id.icSort)
        assertEquals(View.VISIBLE, summary.view(R.id.layoutOptionSort).visibility)
        summary.click(R.id.tvOldest)
        until("oldest first") { titles(summary) == listOf("First", "Second", "Third") }
        until("the options closed") { summary.view(R.id.layoutOptionSort).visibility == View.GONE }

        summary.click(R.id.icSort)
        summary.click(R.id.tvLatest)
        until("latest first") { titles(summary) == listOf("Third", "Second", "First") }
    }

    @Test
    fun deletesPickedRowsThenAllRows() {
        save(video("First"), video("Second"), video("Third"))
        val summary = openHistory()
        until("the saved rows") { titles(summary) == listOf("Third", "Second", "First") }

        summary.click(R.id.icCycleCheck)
        assertEquals(View.VISIBLE, summary.view(R.id.layoutDelete).visibility)
        // Picks First and Third, so the counter reads (2).
        rows(summary).filter { it.binding.txtTitle.text != "Second" }.forEach { it.binding.mainContent.performClick() }
        LaunchApp.idle(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.select, "(2)"), summary.findViewById<TextView>(R.id.totalSelectDelete)!!.text.toString())
        summary.click(R.id.layoutDelete)
        assertEquals(View.VISIBLE, summary.view(R.id.csConfirmDelete).visibility)
        summary.click(R.id.tvDelete)
        until("the rows left") { titles(summary) == listOf("Second") }

        // Select all then deletes what is left, after confirming.
        summary.click(R.id.selectAllDelete)
        summary.click(R.id.layoutDelete)
        summary.click(R.id.tvDelete)
        until("the empty history") { summary.view(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), titles(summary))
    }

    /**
     * Twelve events, 16 ms apart: a down, ten moves and an up, each 5% of the width further left,
     * from 80% to 25% across the list.
     */
    private fun swipeLeft(rv: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val x = rv.width * 0.8f
        val down = SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + step * 16L, action, x - step * rv.width * 0.05f, y, 0)
            rv.dispatchTouchEvent(event)
            event.recycle()
            // Advances the clock as far as each event's time advances, so the gesture's speed is
            // what the helper measures.
            LaunchApp.idle(Duration.ofMillis(16))
        }
        LaunchApp.idle(Duration.ofSeconds(1))
    }

    /** A real swipe gesture (touch events through ItemTouchHelper), not a call of onSwiped. */
    @Test
    fun swipingARowAndConfirmingDeletesIt() {
        save(video("First"), video("Second"))
        val summary = openHistory()
        until("the saved rows") { titles(summary) == listOf("Second", "First") }
        val rv = list(summary)

        swipeLeft(rv, rv.findViewHolderForAdapterPosition(1)!!.itemView) // the ad row has nothing to swipe to
        // Second is at position 0, the ad at 1 and First at 2.
        swipeLeft(rv, rows(summary)[1].itemView) // "First", below the ad row
        assertEquals(2, (rv.adapter as TabRecentVideoAdapter).currentSwipedPosition)
        // A swiped row shows its delete icon, which asks to confirm in a dialog.
        rows(summary)[1].binding.deleteIcon.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvDeleteHistory)!!.performClick()
        until("the row left") { titles(summary) == listOf("Second") }
    }

    @Test
    fun aSummaryLeftGeneratingShowsAsProcessingThenAsTheSavedRow() {
        val summary = openHistory()
        leaveGenerating(transcript)
        // Run the app's main thread task by task up to the processing state, then draw one frame, so that
        // the stand-in backend's quick answer cannot replace the row before it is seen.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs up to 1000 main-thread tasks, stopping at the first one that gives the adapter its
        // processing row.
        for (task in 0 until 1000) if (list(summary).adapter!!.itemCount == 0) looper.runOneTask() else break
        summary.window.decorView.let {
            // Measures and lays out at the current size, so the list binds the new row without
            // running the clock.
            it.measure(MeasureSpec.makeMeasureSpec(it.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it.height, MeasureSpec.EXACTLY))
            it.layout(0, 0, it.width, it.height)
        }
        assertEquals(View.VISIBLE, list(summary).visibility)
        assertEquals(listOf(app.getString(R.string.txt_processing)), titles(summary))

        // The processing row is replaced by the saved summary, with title and author from the
        // Globals set when generating.
        until("the saved row") { titles(summary) == listOf("Cooking pasta") }
        assertEquals("Chef", rows(summary)[0].binding.txtAuthor.text.toString())
    }

    @Test
    fun aFailedSummaryShowsAnErrorRowWhoseOptionsCancelOpenTheTutorialOrDeleteIt() {
        save(video("Bread"))
        val summary = openHistory()
        until("the saved row") { titles(summary) == listOf("Bread") }
        leaveGenerating("") // no transcript: the backend answers with an error
        // The error row goes on top, above the saved row.
        until("the error row") { titles(summary) == listOf(app.getString(R.string.an_error_occurred_while), "Bread") }
        // In an error row, the author line shows the prompt and opens the options.
        val options = rows(summary)[0].binding.txtAuthor
        assertEquals(app.getString(R.string.tap_here_to_view_options), options.text.toString())

        options.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, summary.view(R.id.layoutOptionError).visibility)
        summary.click(R.id.tvCancelError)
        until("the options closed") { summary.view(R.id.layoutOptionError).visibility == View.GONE }

        options.performClick()
        summary.click(R.id.tvViewTutorialError)
        // The tutorial is started from the history screen itself.
        assertEquals(TutorialActivity::class.java.name, shadowOf(summary).nextStartedActivity.component!!.className)
        summary.click(R.id.tvDeleteError)
        // Deleting from the options removes only the error row.
        until("the saved row alone") { titles(summary) == listOf("Bread") }
    }

    @Test
    fun failedSummariesGiveBackTheirPlaceSoTheNextOneIsStillMade() {
        val summary = openHistory()
        val error = app.getString(R.string.an_error_occurred_while)
        // Three failed generations in a row, each adding one error row.
        repeat(3) { failed ->
            leaveGenerating("")
            until("error row ${failed + 1}") { titles(summary).count { it == error } == failed + 1 }
        }
        // A fourth summary is still made, so failed ones no longer count against the number
        // allowed to run at once.
        leaveGenerating(transcript)
        until("the saved row") { "Cooking pasta" in titles(summary) }
    }

    @Test
    fun threeSummariesGeneratingAtOnceShowTheLimitDialog() {
        val summary = openHistory()
        // Three are left generating without running the clock between them.
        repeat(3) { leaveGenerating(transcript) }
        LaunchApp.idle(Duration.ofSeconds(1))
        // The limit dialog is found by its understandLimit view; its context wraps the
        // SummaryActivity, so it shows over the history screen.
        val limit = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.understandLimit) != null }
        assertTrue(limit.isShowing && (limit.context as ContextWrapper).baseContext == summary)
    }
}
