/*
 * Robolectric tests of the premium screen for an onboarded user. For an unpaid user the splash
 * leads here. The tests check the two plan cards, the feature carousel, and the back button that
 * appears after three seconds and opens the summary. An upgrade without a test grant leaves the
 * user unpaid. With a yearly grant, the purchased panel replaces the button and the purchase
 * preference becomes 2. A paid user opens the screen from the Home tab, where terms, policy and
 * cancel subscription each open their page.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The premium screen, reached from the splash (unpaid) or from the Home tab's Pro row (paid). */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesManager(app)

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        // Marks onboarding as done so the splash goes on past it.
        prefs.saveBoolean("first_onboard", true)
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    private fun premiumAfterSplash(): Activity {
        val splash = LaunchApp.follow(LaunchApp.launcherIntent())
        // For an unpaid user, the activity the splash starts must be the premium screen.
        return LaunchApp.follow(LaunchApp.waitForNextActivity(splash)!!).also { assertTrue(it is PremiumActivity) }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsPlansCarouselAndBackThatGoesOnToSummary() {
        val premium = premiumAfterSplash()
        val plans = premium.findViewById<RecyclerView>(R.id.recyclerPremium)!!
        assertEquals(2, plans.adapter!!.itemCount)
        val monthly = plans.findViewHolderForAdapterPosition(0)!!.itemView
        val yearly = plans.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("Monthly", "1000 min of content a month", "$4.99/month"), LaunchApp.texts(monthly))
        assertEquals(listOf("Yearly", "Unlimited no ads", "$29.99/year", "Just $2.5/month", "Free trial"), LaunchApp.texts(yearly))

        val back = premium.findViewById<View>(R.id.imgBack)!!
        val carousel = premium.findViewById<RecyclerView>(R.id.rcvTitle)!!
        // Back starts invisible and appears after three seconds.
        assertEquals(View.INVISIBLE, back.visibility)
        LaunchApp.idle(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, back.visibility)
        // 150 rows for five features means each feature is repeated 30 times.
        assertEquals(150, carousel.adapter!!.itemCount) // the five features, repeated
        assertEquals(listOf("Unlimited summary video", "Unlimited generate quiz"), LaunchApp.texts(carousel).take(2))

        // Back on the premium screen opened by the splash starts the summary and finishes the
        // premium screen.
        back.performClick()
        assertEquals(SummaryActivity::class.java.name, LaunchApp.waitForNextActivity(premium)!!.component!!.className)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun upgradeGoesToBillingAndOnlyAPaidAnswerShowsThePurchasedPlan() {
        val premium = premiumAfterSplash()
        val plans = premium.findViewById<RecyclerView>(R.id.recyclerPremium)!!
        plans.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Yearly
        LaunchApp.idle(Duration.ofMillis(200))
        // Picking Yearly, the plan with the free trial, changes the button text to the free-trial
        // wording.
        assertEquals(premium.getString(R.string.start_free_trial), premium.text(R.id.txtUpgradeNow))
        val upgrade = premium.findViewById<View>(R.id.btnUpgradeNow)!!
        val purchased = premium.findViewById<View>(R.id.activity_purchased_premium)!!

        // With no grant the purchase does not complete: the button stays, the purchased panel
        // stays hidden, and the preference stays 0.
        upgrade.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        assertTrue(upgrade.isShown && !purchased.isShown)
        assertEquals(0, prefs.getInt("purchase", 0))

        // Granting the yearly product makes the next attempt succeed.
        Purchases.setTestPurchaseGrants("premium_yearly")
        upgrade.performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        assertTrue(purchased.isShown && !upgrade.isShown)
        assertEquals(listOf("Yearly", "Unlimited no ads", "$29.99/year"), LaunchApp.texts(purchased).take(3))
        // The yearly plan is stored as 2 in the purchase preference.
        assertEquals(2, prefs.getInt("purchase", 0))
    }

    @Test
    fun termsPolicyAndCancelSubscriptionOpenTheirPages() {
        // A monthly entitlement makes the splash go straight to the summary.
        Purchases.setTestEntitlement("summarify_monthly")
        val splash = LaunchApp.follow(LaunchApp.launcherIntent())
        val summary = LaunchApp.follow(LaunchApp.waitForNextActivity(splash)!!)
        // Clears the starts queued so far, so the next one read is the premium screen.
        shadowOf(summary).clearNextStartedActivities()
        summary.findViewById<View>(R.id.layoutPremium)!!.performClick() // Home tab's Pro row
        val premium = LaunchApp.follow(shadowOf(summary).nextStartedActivity)
        // The purchased panel names the entitled plan.
        assertEquals("Monthly", LaunchApp.texts(premium.findViewById(R.id.activity_purchased_premium)!!)[0])

        // Clicks a view, idles briefly, and returns the intent the premium screen started.
        fun open(id: Int): Intent {
            premium.findViewById<View>(id)!!.performClick()
            LaunchApp.idle(Duration.ofMillis(200))
            return shadowOf(premium).nextStartedActivity
        }
        // Terms of use loads the premium policy link, and Policy loads the plain policy link.
        for ((id, link) in listOf(R.id.txtTermOfUse to R.string.privacy_policy_premium_url, R.id.txtPolicy to R.string.privacy_policy_url)) {
            val policy = LaunchApp.follow(open(id))
            assertTrue(policy is PolicyActivity)
            assertEquals(app.getString(link), shadowOf(policy.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        }

        // Registers a store activity that handles https view intents for the store host, so the
        // cancel link resolves.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataAuthority("play.google.com", null)
        })
        assertEquals(premium.getString(R.string.cancel_subscription), premium.text(R.id.canCelSub))
        val subscriptions = open(R.id.canCelSub)
        assertEquals(Intent.ACTION_VIEW, subscriptions.action)
        // Cancel subscription views the subscriptions page given by the google_play_subs string.
        assertEquals(app.getString(R.string.google_play_subs), subscriptions.dataString)
    }
}
