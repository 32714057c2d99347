/*
 * Robolectric tests of the home screen's bottom bar. Tapping llHome, llHistory or llSettings shows
 * one tab fragment and tints that tab's pill main_primary, while the rest stay neutral2. setUp
 * saves first_onboard before the activity opens, as an onboarded user has it. NATIVE graphics mode
 * makes views really draw, so pillColor reads the pixels the screen would show. The last test
 * recreates the activity and checks that the tabs come back with the chosen one still selected.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SummaryActivityTest {

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SharedPreferencesManager(RuntimeEnvironment.getApplication()).saveBoolean("first_onboard", true)
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    /** Home opened as the tutorial opens it at the end of onboarding. */
    private fun openHome() =
        LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), SummaryActivity::class.java)) as SummaryActivity

    /**
     * Hidden tabs stay in the fragment manager, so only visible ones are listed; a one-item list
     * means exactly one tab shows.
     */
    private fun shownTabs(activity: SummaryActivity) =
        activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    private fun tap(activity: SummaryActivity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        // A second of idle time lets the tab switch and redraw finish before anything is read.
        LaunchApp.idle(Duration.ofSeconds(1))
    }

    /** The colour of a tab's pill, drawn as the screen draws it. */
    private fun pillColor(activity: SummaryActivity, id: Int): Int {
        val pill = activity.requireViewById<View>(id)
        // Needs a laid-out view: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(pill.width, pill.height, Bitmap.Config.ARGB_8888)
        pill.draw(Canvas(bitmap))
        // Reads halfway into the start padding at mid height, where only the background is drawn
        // and not the content; e.g. padding 16 and height 40 give pixel (8, 20).
        return bitmap.getPixel(pill.paddingStart / 2, pill.height / 2)
    }

    @Test
    fun theBarSwitchesTabsAndTintsTheSelectedOne() {
        val home = openHome()
        val selected = home.getColor(R.color.main_primary)
        val unselected = home.getColor(R.color.neutral2)
        assertEquals(listOf(SummaryFragment::class.java), shownTabs(home))
        assertEquals(listOf(selected, unselected), listOf(pillColor(home, R.id.llHome), pillColor(home, R.id.llHistory)))

        tap(home, R.id.llHistory)
        assertEquals(listOf(HistoryFragment::class.java), shownTabs(home))
        assertEquals(listOf(unselected, selected), listOf(pillColor(home, R.id.llHome), pillColor(home, R.id.llHistory)))
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.tvHistory).visibility)

        tap(home, R.id.llSettings)
        assertEquals(listOf(SettingsFragment::class.java), shownTabs(home))
        assertEquals(selected, pillColor(home, R.id.llSettings))
    }

    @Test
    fun aRecreatedHomeBringsBackItsThreeTabs() {
        val home = openHome()
        tap(home, R.id.llHistory)
        val again = LaunchApp.recreate(home) as SummaryActivity
        // Tags are compared as a set, so the restored tabs are matched by name in any order.
        assertEquals(setOf("tab_home", "tab_history", "tab_settings"), again.supportFragmentManager.fragments.map { it.tag }.toSet())
        assertEquals(listOf(HistoryFragment::class.java), shownTabs(again))
        assertEquals(again.getColor(R.color.main_primary), pillColor(again, R.id.llHistory))
    }
}
