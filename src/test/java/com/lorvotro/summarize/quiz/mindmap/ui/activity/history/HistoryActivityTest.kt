/*
 * Checks the standalone history screen. Rows saved straight into the database are listed newest
 * first, and a search that ignores case ("space" finds "Space talk") filters them. Tapping a row
 * opens GenerateActivity in history mode with Globals.videoData set, and selection mode deletes a
 * row. The list loads and deletes asynchronously, so the test reads rows again and polls the
 * database until they settle.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    /**
     * The app's own data manager, so rows saved here are the ones the screen reads.
     */
    private val dataManager = (RuntimeEnvironment.getApplication() as MyApplication).appComponent.getDataManager()

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Both rows share one dateUpdate, so the order asserted below cannot come from this date;
     * Space talk is saved second.
     */
    private fun save(name: String) = dataManager.saveVideoData(
        VideoData(dateUpdate = "01/01/2026 10:00:00", name = name, author = "Someone", videoUrl = "https://youtu.be/$name", summary = "S")
    ).subscribeOn(Schedulers.io()).blockingFirst()

    private fun rowTitles(list: RecyclerView): List<String> {
        // Only children laid out at the moment count; a child without txtTitle is dropped by
        // mapNotNull.
        LaunchApp.idle(Duration.ofMillis(300))
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString() }
    }

    @Test
    fun listsSearchesOpensDeletesAndGoesBack() {
        save("Cooking basics")
        save("Space talk")
        val history = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java))
        val list = history.requireViewById<RecyclerView>(R.id.recyclerHistory)
        var titles = rowTitles(list)
        // Up to 50 more reads, each after a 300 ms idle, until both rows are shown.
        repeat(50) { if (titles.size < 2) titles = rowTitles(list) }
        assertEquals(listOf("Space talk", "Cooking basics"), titles)

        history.requireViewById<EditText>(R.id.edtSearch).setText("space")
        assertEquals(listOf("Space talk"), rowTitles(list))
        list.getChildAt(0).requireViewById<View>(R.id.main_content).performClick()
        val open = LaunchApp.waitForNextActivity(history)!!
        assertEquals(GenerateActivity::class.java.name, open.component!!.className)
        assertEquals("TYPE_HISTORY", open.getStringExtra("TYPE_GENERATE_SUMMARY"))
        assertEquals("Space talk", Globals.videoData!!.name)

        // The search still reads "space", so the first child selected and deleted here is Space
        // talk.
        history.requireViewById<View>(R.id.icCycleCheck).performClick()
        list.getChildAt(0).requireViewById<View>(R.id.main_content).performClick()
        history.requireViewById<View>(R.id.layoutDelete).performClick()
        history.requireViewById<View>(R.id.tvDelete).performClick()
        fun stored() = dataManager.getAllVideo().subscribeOn(Schedulers.io()).blockingFirst().map { it.name }
        // Idles in 100 ms steps, at most 50 times, while more than one row is still stored.
        repeat(50) { if (stored().size > 1) LaunchApp.idle(Duration.ofMillis(100)) }
        assertEquals(listOf("Cooking basics"), stored())

        history.requireViewById<View>(R.id.imgBack).performClick()
        assertTrue(history.isFinishing)
    }
}
