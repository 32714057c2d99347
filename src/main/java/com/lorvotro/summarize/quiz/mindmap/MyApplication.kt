/*
 * Runs the app's one-time startup in onCreate, in this order: it builds the Dagger component and
 * injects into itself, then starts Firebase and the mobile ads SDK, creates the app-open ad
 * manager and the notification channel, sets up the NewPipe extractor, installs the RxJava error
 * handler, creates the view model store, and configures RevenueCat, TikTok and Adjust. The
 * application is also a ViewModelStoreOwner, so a SharedSummaryViewModel built through
 * getViewModelFactory can live in one process-wide store instead of one per screen. The factory is
 * cached after the first call.
 */
package com.lorvotro.summarize.quiz.mindmap

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.lorvotro.summarize.quiz.mindmap.ads.AppOpenAdManager
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.di.component.AppComponent
import com.lorvotro.summarize.quiz.mindmap.di.component.DaggerAppComponent
import com.lorvotro.summarize.quiz.mindmap.extractor.NewPipe
import com.lorvotro.summarize.quiz.mindmap.extractor.downloader.Downloader
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.EntitlementVerificationMode
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.tiktok.TikTokBusinessSdk

import dagger.hilt.android.HiltAndroidApp

import io.reactivex.plugins.RxJavaPlugins

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), ViewModelStoreOwner {

    /**
     * Null until the first getViewModelFactory call builds it, then reused for the life of the
     * process.
     */
    private var factory: ViewModelProvider.Factory? = null
    /**
     * Assigned only in onCreate, so reading viewModelStore before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appViewModelStore: ViewModelStore
    /**
     * Stays null until onCreate creates it, so loadOpenAd does nothing if called earlier.
     */
    private var appOpenManager: AppOpenAdManager? = null


    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * Set at the start of onCreate and readable by other code only after that point.
     */
    lateinit var appComponent: AppComponent

    fun getViewModelFactory(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): ViewModelProvider.Factory {
        // Only the first caller's dataManager and schedulerProvider are captured, and later
        // arguments are ignored. The Supplier passes this application as the view model's first
        // argument.
        if (factory == null) {
            factory =
                ViewModelProviderFactory(SharedSummaryViewModel::class.java, Supplier {
                    SharedSummaryViewModel(
                        this,
                        dataManager,
                        schedulerProvider
                    )
                })
        }

        // Cannot be null here, because the branch above assigns it whenever it was null.
        return factory!!
    }


    // Print any uncaught RxJava error instead of crashing

    private fun configureRxJavaErrorHandler() {
        // The handler takes effect only from this call on, so Rx errors raised earlier in onCreate
        // get RxJava's default handling.
        RxJavaPlugins.setErrorHandler { obj: Throwable -> obj.printStackTrace() }
    }

    fun loadOpenAd(activity: Activity) {
        appOpenManager?.loadAd(activity)
    }


    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()
        appComponent.inject(this)

        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)
        // Created after MobileAds.initialize, so any ad load through loadOpenAd comes after the
        // ads SDK start call.
        appOpenManager = AppOpenAdManager(this)

        initNotificationChannel()
        // Reading downloader calls DownloaderImpl.init again on every read; here it is read once.
        NewPipe.init(downloader)

        configureRxJavaErrorHandler()
        // Created late in onCreate, so nothing that runs earlier in onCreate may touch
        // viewModelStore.
        appViewModelStore = ViewModelStore()


        // The API key comes from string resources, and observerMode(false) leaves purchase
        // handling to RevenueCat itself.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, getString(R.string.api_key_revenuecat))
                .entitlementVerificationMode(EntitlementVerificationMode.INFORMATIONAL)
                .observerMode(false)
                .build()
        )

        tiktokConfig()


        initAdjust()
    }


    /**
     * Recomputed on each read, not cached.
     */
    private val downloader: Downloader
        get() = DownloaderImpl.init(null, this)

    private fun initAdjust() {
        val appToken = "YOUR_ADJUST_APP_TOKEN"

        // The environment is fixed to production, with log output limited to warnings and above.
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION

        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.WARN)
        Adjust.initSdk(config)
    }

    private fun tiktokConfig(){
        // The app id passed here is the package name, and enableAutoIapTrack turns on automatic
        // in-app purchase tracking.
        val configBuilder = TikTokBusinessSdk.TTConfig(applicationContext, "YOUR_TIKTOK_ACCESS_TOKEN")
            .setAppId("com.lorvotro.summarize.quiz.mindmap")
            .setTTAppId("YOUR_TIKTOK_APP_ID")
            .enableAutoIapTrack()

        TikTokBusinessSdk.initializeSdk(configBuilder)
        TikTokBusinessSdk.initializeSdk(configBuilder, object : TikTokBusinessSdk.TTInitCallback {
            override fun success() {
            }

            override fun fail(code: Int, msg: String?) {
            }
        })
        TikTokBusinessSdk.startTrack()
    }




    private fun initNotificationChannel() {
        // Notifications must use the id "notification" to land in this channel, and
        // IMPORTANCE_HIGH lets them appear as heads-up alerts.
        val notificationChannel = NotificationChannel(
            "notification",
            "Summarify Channel",
            NotificationManager.IMPORTANCE_HIGH
        )

        val notificationManager = getSystemService(NotificationManager::class.java)

        // Creating a channel whose id already exists only updates its name, so running this on
        // every launch is harmless.
        notificationManager!!.createNotificationChannel(notificationChannel)
    }
}
