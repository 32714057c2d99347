/*
 * Robolectric tests drive the language picker from its two entry paths. On first run from the
 * launcher, the tick confirms a choice and leads to onboarding. From the home screen's settings, a
 * tap saves at once and restarts home. Saved choices are read back through the app's own
 * preferences class.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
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
class LanguageActivityTest {

    private val prefs = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Clicks the list row at this child index, so it relies on rows being laid out in order, then
     * idles 500 ms for the click to take effect.
     */
    private fun tapLanguage(activity: LanguageActivity, position: Int) {
        activity.requireViewById<RecyclerView>(R.id.recyclerLanguage).getChildAt(position).performClick()
        LaunchApp.idle(Duration.ofMillis(500))
    }

    @Test
    fun firstRunChoiceIsSavedAndOnboardingIsShownInThatLanguage() {
        val splash = LaunchApp.follow(LaunchApp.launcherIntent())
        val language = LaunchApp.follow(LaunchApp.waitForNextActivity(splash)!!) as LanguageActivity
        val tick = language.requireViewById<View>(R.id.imgTick)
        // Nothing is chosen yet, so the tick stays hidden.
        assertEquals(View.GONE, tick.visibility)

        assertTrue(language.requireViewById<ViewGroup>(R.id.ad_frame).let { it.isShown && it.getChildAt(0) is NativeAdView })

        // Row 1 saves "es" below; choosing it only shows the tick, and the tick's click saves and
        // moves on.
        tapLanguage(language, 1)
        assertEquals(View.VISIBLE, tick.visibility)
        tick.performClick()

        assertEquals("es", prefs.getString("key_language", ""))
        val onboard = LaunchApp.follow(LaunchApp.waitForNextActivity(language)!!)
        assertTrue(onboard is OnboardActivity)
        // Onboarding must already run in the chosen locale, both in its configuration and in its
        // visible texts.
        assertEquals("es", onboard.resources.configuration.locales[0].language)
        assertTrue(LaunchApp.texts(onboard.window.decorView).containsAll(listOf("Selecciona tu edad", "Siguiente")))
    }

    @Test
    fun fromSettingsCloseOnlyClosesAndATapSavesAndRestartsHome() {
        prefs.saveBoolean("first_onboard", true)
        val home = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), SummaryActivity::class.java))
        home.requireViewById<View>(R.id.llSettings).performClick()
        LaunchApp.idle(Duration.ofSeconds(1))

        home.requireViewById<View>(R.id.layoutLanguage).performClick()
        val closed = LaunchApp.follow(LaunchApp.waitForNextActivity(home)!!) as LanguageActivity
        closed.requireViewById<View>(R.id.imgClose).performClick()
        assertTrue(closed.isFinishing)
        // With "en" as the default, this passes whether the key is unset or holds "en", so closing
        // changed nothing.
        assertEquals("en", prefs.getString("key_language", "en"))

        home.requireViewById<View>(R.id.layoutLanguage).performClick()
        val language = LaunchApp.follow(LaunchApp.waitForNextActivity(home)!!) as LanguageActivity
        // From settings no tick is needed: the tap on row 2 saves "pt" at once.
        tapLanguage(language, 2)
        assertEquals("pt", prefs.getString("key_language", ""))
        val restart = LaunchApp.waitForNextActivity(language)!!
        assertEquals(SummaryActivity::class.java.name, restart.component!!.className)
        // Flags must match exactly: home restarts in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(language.isFinishing)
    }
}
