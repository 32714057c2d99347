/*
 * Covers the home screen. One test walks its buttons and both ways to choose a video to summarize,
 * and the other checks when the app open ad is shown. tap clicks a view and returns the intent
 * that click starts, so the targets are checked without opening them. PickedVideos is a content
 * provider that answers every query with one row holding a file path and display name, which
 * MainActivity reads from the picked URI. Each test starts the device with LaunchApp and closes
 * the app afterwards.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.AppOpenAdManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The device's video picker answers with a content URI whose provider knows the file's path and name. */
class PickedVideos : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns the same single row whatever its URI or projection, so the picked id 7
     * plays no part.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME))
            .apply { addRow(arrayOf("/storage/emulated/0/Movies/talk.mp4", "talk.mp4")) }
    override fun getType(uri: Uri) = "video/mp4"
    /**
     * Only queries are used, so the write methods do nothing.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    private fun tap(activity: Activity, id: Int): Intent {
        activity.requireViewById<View>(id).performClick()
        return LaunchApp.waitForNextActivity(activity)!!
    }

    @Test
    fun opensItsScreensAndSummarizesALinkOrAPickedVideo() {
        // Notifications were allowed before, so the start asks for nothing (one permission prompt at a time).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(HistoryActivity::class.java.name, tap(main, R.id.btnHistory).component!!.className)
        assertEquals(SettingsActivity::class.java.name, tap(main, R.id.btnSettings).component!!.className)
        assertEquals(PremiumActivity::class.java.name, tap(main, R.id.layoutPremium).component!!.className)
        val link = tap(main, R.id.layoutLinkVideo)
        assertEquals(SummaryActivity::class.java.name, link.component!!.className)
        // A link goes to SummaryActivity marked TYPE_YOUTUBE.
        assertEquals("TYPE_YOUTUBE", link.getStringExtra("KEY_VIDEO_TYPE"))

        // A phone below API 31: the storage permission is asked through the app's dialog first.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to R (API 30) by reflection so the older permission path runs, and the
        // finally block restores the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            main.requireViewById<View>(R.id.layoutUploadVideo).performClick()
            LaunchApp.idle(Duration.ofMillis(300))
            // The app's own dialog comes first, and its Allow button then asks the system for
            // READ_EXTERNAL_STORAGE.
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAllow).performClick()
            val asked = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            // The shadow records the permission request as a started activity. It is consumed here
            // so the next started activity is the picker.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", LaunchApp.waitForNextActivity(main)!!.action)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Robolectric does not answer the request, so the grant is set on the shadow and the
            // result is delivered by hand with the recorded request code.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val picker = LaunchApp.waitForNextActivity(main)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("video/*", picker.type)

        Robolectric.setupContentProvider(PickedVideos::class.java, "picked.videos")
        // The result carries a content URI of the registered provider, and MainActivity reads the
        // file's path and name through it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked.videos/7")))
        val local = LaunchApp.waitForNextActivity(main)!!
        assertEquals(SummaryActivity::class.java.name, local.component!!.className)
        assertEquals("TYPE_LOCAL", local.getStringExtra("KEY_VIDEO_TYPE"))
        assertEquals("/storage/emulated/0/Movies/talk.mp4", local.getStringExtra("KEY_VIDEO_URI"))
        assertEquals("talk.mp4", local.getStringExtra("KEY_VIDEO_NAME"))
    }

    /**
     * An open ad skipped because the app came back to a closing screen is still shown on the next return. Robolectric
     * keeps the process lifecycle of the first test's app, so the return is the app manager's own foreground call.
     */
    @Test
    fun anOpenAdSkippedForAClosingScreenIsShownOnTheNextReturn() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // The manager is read from the app's private field so the test can call its foreground
        // callback directly.
        val openAds = ReflectionHelpers.getField<AppOpenAdManager>(app, "appOpenManager")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The ad statics are cleared so no loaded, loading or showing state carries over from
        // earlier tests.
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isLoadingAd = false
        AppOpenAdManager.isShowingAd = false
        Globals.timeShowAdFullScreen = 0

        // The activity is only created and then finished, so the ad loads for a screen that is
        // already closing when the app returns.
        val closing = Robolectric.buildActivity(MainActivity::class.java).create()
        app.loadOpenAd(closing.get())
        LaunchApp.idle(Duration.ofMillis(100))
        closing.get().finish()
        closing.start()
        // The foreground call made while the screen is finishing skips the ad, so the full-screen
        // time stays 0.
        openAds.onMoveToForeground()
        closing.pause().stop().destroy()
        assertEquals(0L, Globals.timeShowAdFullScreen)

        // A live MainActivity is opened and the foreground call is made again. This time the ad
        // shows and its time is recorded.
        LaunchApp.follow(Intent(app, MainActivity::class.java))
        openAds.onMoveToForeground()
        LaunchApp.idle(Duration.ofMillis(100))
        assertNotEquals(0L, Globals.timeShowAdFullScreen)
    }
}
