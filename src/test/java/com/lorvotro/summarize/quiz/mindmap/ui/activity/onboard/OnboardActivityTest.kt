/*
 * Robolectric tests of the onboarding pager, opened the way the language screen opens it, with
 * English saved. The pager only moves forward through Next, and only after an option on the
 * current page has been picked. Before a pick, Next stays dimmed and a swipe does not turn the
 * page. After the third page, the saved purchase value chooses the next screen: the tutorial when
 * it is unset, the summary when it is 1. The companion helpers start onboarding cleanly and answer
 * every page.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter.ViewPagerAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.custom_view.NonSwipeableViewPager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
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
class OnboardActivityTest {

    /**
     * Built on the test application, so it reads what the activities save during the run.
     */
    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    @Test
    fun nextWaitsForEachAnswerThenTheUnpaidUserGoesToTheTutorial() {
        val onboard = startOnboarding()
        val pager = onboard.requireViewById<NonSwipeableViewPager>(R.id.viewPager)
        val next = onboard.requireViewById<View>(R.id.layoutNext)
        // Next pressed before any pick must leave the pager on page 0, and its 0.5 alpha marks it
        // as not ready.
        next.performClick()
        LaunchApp.idle(Duration.ofMillis(500))
        assertEquals(0, pager.currentItem)
        assertEquals(0.5f, next.alpha)
        // The pager is the non-swipeable kind, so a drag must not move it either.
        swipeLeft(pager)
        assertEquals(0, pager.currentItem)

        answerAll(onboard)
        // Finishing the last page records that onboarding is done.
        assertTrue(prefs.getBoolean("first_onboard", false))
        assertEquals(TutorialActivity::class.java.name, LaunchApp.waitForNextActivity(onboard)!!.component!!.className)
    }

    @Test
    fun aPaidUserGoesStraightHome() {
        // Saved before onboarding starts, so the choice after the last page sees the paid value 1.
        prefs.saveInt("purchase", 1)
        val onboard = startOnboarding()
        answerAll(onboard)
        assertEquals(SummaryActivity::class.java.name, LaunchApp.waitForNextActivity(onboard)!!.component!!.className)
    }

    private fun swipeLeft(view: View) {
        // Fakes a right-to-left drag across the middle of the view. It goes down at 90% of the
        // width, makes eight moves of 10% each, 10 ms apart, and lifts at 10%. Idling a second
        // then lets any page change settle.
        val y = view.height / 2f
        var time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * 0.9f, y, 0))
        for (step in 1..8) {
            time += 10
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, view.width * (0.9f - step * 0.1f), y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, view.width * 0.1f, y, 0))
        LaunchApp.idle(Duration.ofSeconds(1))
    }

    companion object {
        /** Opens onboarding as the language screen's tick does, after English was chosen. */
        fun startOnboarding(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Saves the language first, as the language screen does before opening onboarding.
            SharedPreferencesManager(app).saveString("key_language", "en")
            // The flags start onboarding as a fresh task, clearing any activities left in the
            // stack.
            return LaunchApp.follow(Intent(app, OnboardActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        /** Picks the first option of each of the three pages and presses Next after each. */
        fun answerAll(onboard: Activity) {
            val pager = onboard.requireViewById<NonSwipeableViewPager>(R.id.viewPager)
            val next = onboard.requireViewById<View>(R.id.layoutNext)
            // Each page must be current before its pick, so a Next that fails to advance shows up
            // at that page.
            for (page in 0 until 3) {
                assertEquals(page, pager.currentItem)
                (pager.adapter as ViewPagerAdapter).getBindingAt(page)!!.recyclerView.getChildAt(0).performClick()
                assertTrue(next.isEnabled)
                next.performClick()
                // Half a second lets the page change finish before the next page is checked.
                LaunchApp.idle(Duration.ofMillis(500))
            }
        }
    }
}
