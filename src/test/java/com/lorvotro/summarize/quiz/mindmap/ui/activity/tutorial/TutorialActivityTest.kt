/*
 * Robolectric tests of the tutorial's two exits. Reached from onboarding, Continue starts
 * SummaryActivity and finishes the tutorial. Opened from Home's btnTutorial, Back finishes it
 * without starting Home again. OnboardActivityTest's helpers drive onboarding up to the tutorial.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial

import android.content.Intent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivityTest
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    @Test
    fun atTheEndOfOnboardingContinueGoesOnToHome() {
        val onboard = OnboardActivityTest.startOnboarding()
        OnboardActivityTest.answerAll(onboard)
        // follow turns the intent that onboarding started into the running activity; the cast
        // fails if it is not the tutorial.
        val tutorial = LaunchApp.follow(LaunchApp.waitForNextActivity(onboard)!!) as TutorialActivity

        tutorial.requireViewById<View>(R.id.btnContinue).performClick()
        assertEquals(SummaryActivity::class.java.name, LaunchApp.waitForNextActivity(tutorial)!!.component!!.className)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun openedFromHomeBackReturnsThere() {
        // With first_onboard set, Home opens as it does for an onboarded user.
        SharedPreferencesManager(RuntimeEnvironment.getApplication()).saveBoolean("first_onboard", true)
        val home = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), SummaryActivity::class.java))
        home.requireViewById<View>(R.id.btnTutorial).performClick()
        val tutorial = LaunchApp.follow(LaunchApp.waitForNextActivity(home)!!) as TutorialActivity

        // Back goes through the dispatcher, as a system back does, so the activity's registered
        // back callbacks run.
        tutorial.onBackPressedDispatcher.onBackPressed()
        assertTrue(tutorial.isFinishing)
        // A null next intent also passes, so the check fails only when SummaryActivity was
        // started.
        assertNotEquals(SummaryActivity::class.java.name, shadowOf(tutorial).nextStartedActivity?.component?.className)
    }
}
