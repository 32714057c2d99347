/*
 * Robolectric test of the standalone settings screen. Each row tapped in turn must start its
 * screen, with the policy row carrying its link in the link_url extra. Back must then finish the
 * activity within the polling window.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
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
class SettingsActivityTest {

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Taps the view and returns the intent the activity started next, failing the test if nothing
     * was started.
     */
    private fun tap(activity: Activity, id: Int): Intent {
        activity.requireViewById<View>(id).performClick()
        return LaunchApp.waitForNextActivity(activity)!!
    }

    @Test
    fun opensEachSettingAndBackClosesAfterTheAd() {
        val settings = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        assertEquals(LanguageActivity::class.java.name, tap(settings, R.id.layoutLanguage).component!!.className)
        assertEquals(TutorialActivity::class.java.name, tap(settings, R.id.layoutGuideSummary).component!!.className)
        assertEquals(PremiumActivity::class.java.name, tap(settings, R.id.layoutPremium).component!!.className)
        val policy = tap(settings, R.id.layoutPolicy)
        assertEquals(PolicyActivity::class.java.name, policy.component!!.className)
        assertEquals(settings.getString(R.string.privacy_policy_url), policy.getStringExtra("link_url"))

        settings.requireViewById<View>(R.id.imgBack).performClick()
        // Polls up to 100 times at 100 ms each, about ten seconds in all, and stops idling as soon
        // as the activity is finishing.
        repeat(100) { if (!settings.isFinishing) LaunchApp.idle(Duration.ofMillis(100)) }
        assertTrue(settings.isFinishing)
    }
}
