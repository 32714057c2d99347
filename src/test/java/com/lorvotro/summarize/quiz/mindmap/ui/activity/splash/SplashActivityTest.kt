/*
 * Robolectric tests of which screen the splash opens, chosen by the saved first_onboard flag. Each
 * test starts the app from its launcher intent, checks that SplashActivity comes up first, then
 * compares the class of the activity it starts next.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Returns that next activity's class name, or null when waitForNextActivity returns no intent.
     */
    private fun nextScreenFromLauncher(): String? {
        val splash = LaunchApp.follow(LaunchApp.launcherIntent())
        assertTrue(splash is SplashActivity)
        return LaunchApp.waitForNextActivity(splash)?.component?.className
    }

    @Test
    fun firstRunGoesToLanguageChoice() {
        assertEquals(LanguageActivity::class.java.name, nextScreenFromLauncher())
    }

    @Test
    fun onboardedUserWhoHasNotPaidGoesToPremium() {
        // Without this flag the splash opens language choice; with it true, it opens the premium
        // screen.
        SharedPreferencesManager(RuntimeEnvironment.getApplication()).saveBoolean("first_onboard", true)
        assertEquals(PremiumActivity::class.java.name, nextScreenFromLauncher())
    }
}
