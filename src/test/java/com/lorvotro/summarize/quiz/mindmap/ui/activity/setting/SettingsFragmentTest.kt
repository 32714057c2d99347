/*
 * Robolectric tests of the Settings tab inside the summary screen. openSettingsTab sets the
 * onboarded flag and the test entitlement, walks the launch path, and stores the summary activity
 * and the tab's root view in fields. click then taps a row in that view and returns whatever the
 * summary started next. The tests cover a language pick that restarts the summary in Spanish, the
 * policy page, and the store and share intents or the toasts shown when nothing can handle them.
 * They also cover the premium and tutorial rows and the native ad that only unpaid users see.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Settings tab, reached as a user reaches it: launcher, splash, premium (unpaid), Back, third tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Both are set by openSettingsTab, which each test must call before using click.
     */
    private lateinit var summary: Activity
    private lateinit var settings: View

    /** An onboarded user opens the app; a paid one lands on the tabs, an unpaid one leaves the premium screen. */
    private fun openSettingsTab(paidEntitlement: String? = null) {
        SharedPreferencesManager(app).saveBoolean("first_onboard", true)
        // A null entitlement means the unpaid path through the premium screen.
        Purchases.setTestEntitlement(paidEntitlement)
        val splash = LaunchApp.follow(LaunchApp.launcherIntent())
        var next = LaunchApp.waitForNextActivity(splash)!!
        if (paidEntitlement == null) {
            val premium = LaunchApp.follow(next)
            // The premium back button only appears after three seconds, so the clock runs first.
            LaunchApp.idle(Duration.ofSeconds(3))
            premium.findViewById<View>(R.id.imgBack)!!.performClick()
            next = LaunchApp.waitForNextActivity(premium)!!
        }
        summary = LaunchApp.follow(next)
        summary.findViewById<View>(R.id.llSettings)!!.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        // Clears the starts made while launching, so click sees only what the tab starts.
        shadowOf(summary).clearNextStartedActivities()
        // The tab is found by its fragment tag, tab_settings.
        settings = (summary as FragmentActivity).supportFragmentManager.findFragmentByTag("tab_settings")!!.requireView()
    }

    private fun click(id: Int): Intent? {
        settings.findViewById<View>(id)!!.performClick()
        LaunchApp.idle(Duration.ofMillis(200))
        // Null when the tap started nothing, for example when a toast showed instead.
        return shadowOf(summary).nextStartedActivity
    }

    @Test
    fun languagePickedFromSettingsAppliesToTheApp() {
        openSettingsTab()
        val language = LaunchApp.follow(click(R.id.layoutLanguage)!!)
        assertTrue(language is LanguageActivity)
        val list = language.findViewById<RecyclerView>(R.id.recyclerLanguage)!!
        // Picking Spanish ends with a new summary whose configuration locale is es.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Spanish
        val restarted = LaunchApp.follow(LaunchApp.waitForNextActivity(language)!!)
        assertTrue(restarted is SummaryActivity)
        assertEquals("es", restarted.resources.configuration.locales[0].language)
    }

    @Test
    fun privacyPolicyOpensPolicyPageWithItsLink() {
        openSettingsTab()
        val policy = LaunchApp.follow(click(R.id.layoutPolicy)!!)
        assertTrue(policy is PolicyActivity)
        val web = policy.findViewById<WebView>(R.id.webView)!!
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun shareFeedbackUpdateAndOtherAppsStartTheirIntentsOrToast() {
        openSettingsTab()
        // No store on the device: update and other apps say so; with no chooser either, feedback says so.
        assertNull(click(R.id.layoutUpdate))
        assertEquals(app.getString(R.string.no_application_can_handle_this_request), ShadowToast.getTextOfLatestToast())
        // Resets the toast record so the next check cannot pass on the earlier toast.
        ShadowToast.reset()
        assertNull(click(R.id.layoutOtherApp))
        assertEquals(app.getString(R.string.no_application_can_handle_this_request), ShadowToast.getTextOfLatestToast())
        // With activity checks on, starting an unresolved intent throws ActivityNotFoundException,
        // so feedback fails and shows its toast. The checks are turned off again right after.
        shadowOf(app).checkActivities(true)
        assertNull(click(R.id.layoutFeedback))
        assertEquals(app.getString(R.string.gmail_app_not_found), ShadowToast.getTextOfLatestToast())
        shadowOf(app).checkActivities(false)

        // A store is installed (text shares are handled by the app itself, see its manifest).
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        // Registers a store activity for https view intents to the store host, so update and other
        // apps now resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataAuthority("play.google.com", null)
        })
        // Share goes through a chooser, and the wrapped send intent in EXTRA_INTENT carries the
        // store link text.
        val shared = click(R.id.layoutShareApp)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals(app.getString(R.string.link_app_in_store), shared.getStringExtra(Intent.EXTRA_TEXT))
        // Feedback is also a chooser, wrapping a mailto SENDTO whose first recipient is the
        // feedback address.
        val mail = click(R.id.layoutFeedback)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(app.getString(R.string.email_feedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        val update = click(R.id.layoutUpdate)!!
        assertEquals(Intent.ACTION_VIEW, update.action)
        // The update link is built from the string resource formatted with the app's package name.
        assertEquals(app.getString(R.string.link_update_version, app.packageName), update.dataString)
        assertEquals(app.getString(R.string.link_store), click(R.id.layoutOtherApp)!!.dataString)
    }

    @Test
    fun premiumRowOpensPremiumAndHowToUseOpensTutorial() {
        openSettingsTab()
        // An unpaid user sees the premium row.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.layoutPremium)!!.visibility)
        val premium = LaunchApp.follow(click(R.id.layoutPremium)!!)
        assertTrue(premium is PremiumActivity)
        // Not opened after the splash, so leaving goes back to the tabs rather than opening them again.
        LaunchApp.idle(Duration.ofSeconds(3))
        // The premium screen was opened from the tab, not after the splash, so Back finishes it
        // without starting another activity.
        premium.findViewById<View>(R.id.imgBack)!!.performClick()
        assertTrue(premium.isFinishing && shadowOf(premium).nextStartedActivity == null)
        assertTrue(LaunchApp.follow(click(R.id.layoutGuideSummary)!!) is TutorialActivity)
    }

    @Test
    fun nativeAdShowsInTheSettingsTab() {
        openSettingsTab()
        // By the time the tab shows, the ad has loaded: the loading view is gone and the frame
        // holds a NativeAdView.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.loadingNativeAds)!!.visibility)
        val frame = settings.findViewById<ViewGroup>(R.id.ad_frame)!!
        assertEquals(View.VISIBLE, frame.visibility)
        assertTrue(frame.getChildAt(0) is NativeAdView)
    }

    @Test
    fun paidUserSeesNeitherPremiumRowNorAd() {
        // With a yearly entitlement the splash goes straight to the tabs, and both the premium row
        // and the ad frame are hidden.
        openSettingsTab(paidEntitlement = "premium_yearly")
        assertEquals(View.GONE, settings.findViewById<View>(R.id.layoutPremium)!!.visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.ad_frame)!!.visibility)
    }
}
