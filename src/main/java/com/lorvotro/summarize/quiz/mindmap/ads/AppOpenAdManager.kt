/*
 * Decides when to load and show one full-screen app-open ad, driven by activity callbacks and
 * process foreground events. When an activity starts, it is recorded as the host. On first launch
 * of the language or premium screen, the code shows a splash interstitial or an open ad, or puts
 * up a loading dialog and waits for a broadcast. Returning to the foreground shows the open ad
 * unless the current screen is splash, policy or premium. loadAd caches one ad in the companion,
 * stamps its load time and broadcasts "ad_loaded" or "ad_failed". Dismissal or a show failure
 * clears the cache and starts the next load.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Construction registers this object for activity callbacks and process start events, so a second
 * instance would register a second set of callbacks.
 */
class AppOpenAdManager(private val myApplication: MyApplication) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    /**
     * Wall-clock millis of the last successful load; while it is 0, the freshness check fails.
     */
    private var loadTime: Long = 0
    /**
     * Activities started while an ad is showing are not recorded here; showOpenAd uses this as the
     * host and does nothing while it is null.
     */
    private var currentActivity: Activity? = null
    lateinit var sharePreferencesManager: SharedPreferencesManager
    /**
     * Tracks whether adStatusReceiver is registered, so each register and unregister runs at most
     * once per pairing.
     */
    private var isReceiver = false
    private var adStatusReceiver: BroadcastReceiver? = null


    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        sharePreferencesManager = SharedPreferencesManager(myApplication)
    }

    /**
     * isFirstShowAds picks which loader to wait on: the interstitial's loading flag on first
     * launch, otherwise this class's own. While a load runs, the dialog and receiver wait for the
     * broadcast. Otherwise the ad shows at once: the splash interstitial if enabled, else the open
     * ad.
     */
    private fun checkStatusShowOpenAd(activity: Activity, isFirstShowAds: Boolean) {
        val isCheckLoading = if (isFirstShowAds) {
            InterstitialAds.adIsLoading
        } else {
            isLoadingAd
        }
        if (isCheckLoading) {
            ComponentDialog.showDialogLoadingAds(activity)
            registerAdStatusReceiver(activity, isFirstShowAds)
            // Give up waiting for the ad after 15 seconds
            CoroutineScope(Dispatchers.Main).launch {
                delay(15000L)
                ComponentDialog.onDismissLoadingAds()
                // After the timeout, a later call can register a fresh receiver; if the receiver
                // was already removed, this does nothing.
                unRegisterReceiver(activity)
            }
        } else {
            ComponentDialog.onDismissLoadingAds()
            if (isFirstShowAds && Globals.is_show_inters_splash) {
                InterstitialAds.showInterstitialAds(activity) {}
                sharePreferencesManager.saveBoolean("key_first_show_ads", false)
            } else {
                showOpenAd("open_ad_after_splash")
            }
        }
    }

    private fun isAdAvailable(): Boolean {
        // The comparison is strict: an ad loaded 3.9 hours ago passes, but one loaded exactly 4
        // hours ago fails and must be reloaded.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }


    private fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = cm.activeNetworkInfo
        // A network that is still connecting counts as available, so a load can still fail; that
        // path broadcasts "ad_failed".
        return currentNetwork != null && currentNetwork.isConnectedOrConnecting
    }


    // The purchase flag may be stored either as an int or as a boolean
    private fun isPurchased(): Boolean {
        // Any nonzero int means purchased; if reading an int throws, the boolean is read instead,
        // defaulting to false.
        return try {
            val purchase = sharePreferencesManager.getInt("purchase", 0)
            purchase != 0
        } catch (e: Exception) {
            sharePreferencesManager.getBoolean("purchase", false)
        }
    }

    /**
     * Click and impression events both carry the placement string given to showOpenAd, e.g.
     * "open_ad_resume" or "open_ad_after_splash".
     */
    private fun logEventClick(activity: Activity, eventBundle: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventBundle)
        FirebaseAnalytics.getInstance(activity).logEvent("OPEN_AD_CLICK", bundle)
    }

    private fun logEventImpression(activity: Activity, eventBundle: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventBundle)
        FirebaseAnalytics.getInstance(activity).logEvent("OPEN_AD_IMPRESSION", bundle)
    }

    /**
     * The receiver keeps the activity and first-show choice from the first registration; calls
     * made while isReceiver is true ignore their arguments.
     */
    private fun registerAdStatusReceiver(activity: Activity, isFirstShowAd: Boolean) {
        if (!isReceiver) {
            adStatusReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "ad_loaded" -> {
                            ComponentDialog.onDismissLoadingAds()
                            if (isFirstShowAd && Globals.is_show_inters_splash) {
                                InterstitialAds.showInterstitialAds(activity) {}
                                sharePreferencesManager.saveBoolean("key_first_show_ads", false)
                            } else {
                                showOpenAd("open_ad_after_splash")
                            }
                        }

                        "ad_failed" -> {
                            // On failure, both dialogs close and nothing is shown; the receiver
                            // stays registered until the timeout or the activity stops.
                            ComponentDialog.onDismissDialogFullScreen()
                            ComponentDialog.onDismissLoadingAds()
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("ad_loaded")
            filter.addAction("ad_failed")
            // From API 33, receivers registered at runtime must pass an export flag; older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(adStatusReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(adStatusReceiver, filter)
            }
            isReceiver = true
        }
    }

    /**
     * With no fresh ad, this only starts a load and returns, so nothing appears now. The ad shows
     * on a later call or through the receiver path.
     */
    private fun showAdIfAvailable(activity: Activity, event: String) {
        if (isShowingAd) {
            return
        }
        if (!isAdAvailable()) {
            loadAd(myApplication)
            return
        }

        // Callbacks are reset before each show so that logging uses this call's activity and
        // event.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                ComponentDialog.onDismissDialogFullScreen()
                // showOpenAd refuses to show again until Globals.last_time_show_open_ads
                // milliseconds have passed since this stamp.
                Globals.timeShowAdFullScreen = System.currentTimeMillis()
                appOpenAd = null
                isShowingAd = false
                // Preloading right after dismissal lets the next foreground return find a ready
                // ad.
                loadAd(activity)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logEventClick(activity, event)

            }
            override fun onAdImpression() {
                super.onAdImpression()
                logEventImpression(activity, event)
                Adjust.trackEvent(AdjustEvent("<ADJUST_EVENT_TOKEN>"))
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                ComponentDialog.onDismissDialogFullScreen()
                appOpenAd = null
                isShowingAd = false
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {

            }
        }

        appOpenAd?.setOnPaidEventListener { adValue ->
            val adValueMicros = adValue.valueMicros
            // valueMicros is in millionths of the currency unit; e.g. 2500 micros becomes 0.0025.
            val revenue = adValueMicros / 1_000_000.0

            val adjustRevenue = AdjustAdRevenue("admob_sdk")
            adjustRevenue.setRevenue(revenue, adValue.currencyCode)
            // localClassName is the activity's class name relative to the app package.
            adjustRevenue.setAdRevenuePlacement(activity.localClassName)
            Adjust.trackAdRevenue(adjustRevenue)
        }

        // Set before show() so that onMoveToForeground and onActivityStarted do not act while the
        // ad is covering the app; it stays clear when the activity is finishing and show() is
        // skipped.
        if (!activity.isFinishing) {
            isShowingAd = true
            ComponentDialog.showDialogFullScreen(activity)
            appOpenAd?.show(activity)
        }
    }

    /**
     * Acts as the gate for every open-ad show. It skips if the last full-screen ad closed too
     * recently, an interstitial or rewarded ad is up, Globals.isResumeAds is true, or no activity
     * is recorded. E.g. with a gap setting of 30000 ms and a dismissal 20000 ms ago, 20000 <
     * 30000, so it returns.
     */
    fun showOpenAd(event: String) {
        if (System.currentTimeMillis() - Globals.timeShowAdFullScreen < Globals.last_time_show_open_ads) return
        if (InterstitialAds.isIntersAdShowed || RewardedAds.isRewardedAdShowed) return
        if (Globals.isResumeAds) return
        currentActivity?.let { showAdIfAvailable(it, event) }
    }

    /**
     * If the receiver is not registered on this activity, the platform throws
     * IllegalArgumentException. The exception is recorded and the flag is still cleared, so a
     * later registration can proceed.
     */
    private fun unRegisterReceiver(activity: Activity) {
        if (isReceiver) {
            try {
                activity.unregisterReceiver(adStatusReceiver)
            } catch (e: IllegalArgumentException) {
                Firebase.crashlytics.recordException(e)
            }
            isReceiver = false
        }
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // For numHours 4, the limit is 3600000 × 4 = 14400000 ms.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun loadAd(context: Context) {
        // Returns early while a request is running or a fresh ad is cached, so at most one request
        // is in flight and a good ad is not overwritten.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        if (!isNetworkAvailable(context)) return
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, "ca-app-pub-0000000000000000/0000000000", request,
            1, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    // Sent through the application so a receiver waiting in checkStatusShowOpenAd
                    // can show the ad as soon as it arrives.
                    myApplication.sendBroadcast(Intent("ad_loaded"))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    myApplication.sendBroadcast(Intent("ad_failed"))
                }
            }
        )
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * The first-launch ad path runs at most once, because firstOpen is set false after the first
     * match. It matches the language screen, or the premium screen when "first_onboard" is stored
     * true.
     */
    override fun onActivityStarted(activity: Activity) {
        val isFirstOnboard = sharePreferencesManager.getBoolean("first_onboard", false)
        if (!isShowingAd) {
            currentActivity = activity
        }
        if (!isPurchased() && Globals.firstOpen && activity is LanguageActivity) {
            checkStatusShowOpenAd(activity, isFirstShowAds = true)
            Globals.firstOpen = false
        }
        if (!isPurchased() && Globals.firstOpen && isFirstOnboard && activity is PremiumActivity) {
            checkStatusShowOpenAd(activity, isFirstShowAds = true)
            Globals.firstOpen = false
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    /**
     * Removes the waiting receiver when the onboarding or premium screen stops, so a late
     * "ad_loaded" broadcast does not show an ad for a screen that is no longer in front.
     */
    override fun onActivityStopped(activity: Activity) {
        if (isReceiver) {
            if (activity is OnboardActivity || activity is PremiumActivity) {
                unRegisterReceiver(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Runs when the whole process returns to the foreground, not once per activity. The splash
     * screen only preloads, policy and premium get no ad, and any other screen goes through
     * showOpenAd.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (isPurchased()) return
        val activity = currentActivity
        if (activity is SplashActivity) {
            loadAd(myApplication)
            return
        }
        if (activity is PolicyActivity) {
            return
        } else if (activity is PremiumActivity) {
            return
        } else {
            showOpenAd("open_ad_resume")
        }
    }

    /**
     * The cached ad and its loading and showing flags live in the companion, so they are shared
     * app-wide rather than tied to one instance.
     */
    companion object {
        var appOpenAd: AppOpenAd? = null
        var isLoadingAd = false
        var isShowingAd = false
    }
}
