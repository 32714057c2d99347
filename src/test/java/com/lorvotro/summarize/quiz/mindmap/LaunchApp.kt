/*
 * Drives the app under Robolectric as a phone would. setUpDevice starts the local servers, fixes
 * the device id and runs the startup provider. follow then starts one activity, runs the paused
 * main looper and prints the visible texts. waitForNextActivity polls for the intent that the
 * current screen starts, so launch can chain screens and capture the last one. The other tests
 * share these companion helpers, and the started list lets closeApp and recreate reach every live
 * controller. setUpDevice must run before the first follow, and closeApp after each test.
 */
package com.lorvotro.summarize.quiz.mindmap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import standin.BackendServer
import standin.YouTubeServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the app as a phone does, from the launcher intent, follows each
 * activity that the app starts, prints each screen it reaches (its class and the texts it shows) and saves a
 * screenshot of the last one to target/screenshot.png. Run with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen
class LaunchApp {

    /**
     * Follows at most MAX_SCREENS screens, the launcher's included, and stops early when a screen
     * starts nothing within waitForNextActivity's minute. The screenshot is of the last screen
     * reached.
     */
    @Test
    fun launch() {
        setUpDevice()
        var activity = follow(launcherIntent())
        // 1 until 5 gives four more steps, so at most five screens are printed counting the
        // launcher's; break leaves on the first null.
        for (screen in 1 until MAX_SCREENS) {
            activity = follow(waitForNextActivity(activity) ?: break)
        }
        screenshot(activity, File("target/screenshot.png"))
    }

    companion object {
        private const val MAX_SCREENS = 5
        /**
         * Controllers of screens started by follow or recreate and not yet closed. recreate swaps
         * its entry and closeApp empties the list; an activity missing from it cannot be
         * recreated.
         */
        private val started = mutableListOf<ActivityController<out Activity>>()

        /**
         * Closes every screen, as a user leaving the app does, so that the next test's app starts from a
         * process in the background (Robolectric keeps the process-wide lifecycle between tests).
         */
        fun closeApp() {
            // setup() leaves each screen resumed, so pause, stop, destroy takes it down in
            // lifecycle order.
            started.forEach { it.pause().stop().destroy() }
            started.clear()
            // One second of looper time lets work posted during destruction run before the next
            // test starts.
            idle(Duration.ofSeconds(1))
        }

        private var serversStarted = false

        /** Starts the stand-in servers once and points the app's settings at them. */
        fun startServers() {
            // Later calls return at once, so the properties keep the addresses from the first
            // start.
            if (serversStarted) return
            // Each property holds the base address that the server's start returns;
            // SampleVideo.withBackendDown swaps app.backend.base for a while.
            System.setProperty("app.youtube.base", YouTubeServer().start())
            System.setProperty("app.backend.base", BackendServer().start())
            serversStarted = true
        }

        /**
         * What a phone has before the app runs and Robolectric lacks: the device id, and the manifest's
         * providers, which a device creates before the application starts.
         */
        fun setUpDevice() {
            // Servers come first, so requests made while the first screen starts already have an
            // address.
            startServers()
            // Frames are drawn when the clock runs, as on a phone, so endless animations don't hold a start.
            ShadowChoreographer.setPaused(true)
            val app = RuntimeEnvironment.getApplication()
            // A fixed ANDROID_ID, so every run sees the same device id.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            // Registers InitializationProvider under the authority androidx startup uses (the
            // package name plus .androidx-startup), so its initializers run as they would on a
            // device.
            Robolectric.setupContentProvider(
                InitializationProvider::class.java,
                RuntimeEnvironment.getApplication().packageName + ".androidx-startup"
            )
        }

        fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let {
            // The !! fails when the package has no launcher activity.
            it.packageManager.getLaunchIntentForPackage(it.packageName)!!
        }

        /** Starts the activity that the intent names and prints the screen it shows. */
        fun follow(intent: Intent): Activity {
            // The intent must name a component; an implicit intent fails here with a
            // NullPointerException.
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            // setup() takes the activity through create, start, resume and becoming visible, so it
            // is drawn and clickable on return.
            val controller = Robolectric.buildActivity(type, intent).setup()
            started.add(controller)
            val activity = controller.get()
            // Half a second of looper time lets posted work and the first frames run before the
            // texts are read.
            idle(Duration.ofMillis(500))
            println("== Screen: ${type.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            return activity
        }

        /** Recreates a started screen from its saved state, as the system does after the app's process was killed. */
        fun recreate(activity: Activity): Activity {
            // first throws NoSuchElementException for an activity not started through follow or
            // recreate; the identity check tells two instances of one class apart.
            val controller = started.first { it.get() === activity }
            val saved = Bundle()
            // State is saved after stop and before destroy, and the new instance is created from
            // that bundle.
            controller.pause().stop().saveInstanceState(saved).destroy()
            started.remove(controller)
            // Uses the same class and intent as before, and setup(saved) hands the bundle to
            // creation. Unlike follow, nothing is printed.
            val again = Robolectric.buildActivity(activity.javaClass, activity.intent).setup(saved)
            started.add(again)
            idle(Duration.ofMillis(500))
            return again.get()
        }

        /** Runs the app's clock until it starts another activity, for up to a minute of app time. */
        fun waitForNextActivity(activity: Activity): Intent? {
            // 600 steps of 100 ms give 60 s of looper time, while the real time spent is mostly
            // the 10 ms sleep in each idle.
            repeat(600) {
                // nextStartedActivity takes the intent off the shadow's queue, so each started
                // intent is returned once. The return leaves the whole method from inside the
                // inline repeat.
                shadowOf(activity).nextStartedActivity?.let { return it }
                idle(Duration.ofMillis(100))
            }
            return null
        }

        /**
         * Runs the app's clock until the condition holds (work on real threads included), for up to [tries] steps
         * of 100 ms (30 s by default), giving that work [pauseMillis] of real time more each step.
         */
        fun waitUntil(tries: Int = 300, pauseMillis: Long = 0, condition: () -> Boolean): Boolean {
            // The condition is checked before each step and once more after the last, so tries
            // steps mean tries plus one checks. The default 300 steps cover 30 s of looper time,
            // and a pauseMillis of 0 adds no real wait.
            repeat(tries) { if (condition()) return true; Thread.sleep(pauseMillis); idle(Duration.ofMillis(100)) }
            return condition()
        }

        fun idle(duration: Duration) {
            // The short real sleep gives work on other threads a chance to post its results before
            // the looper runs what is due.
            Thread.sleep(10)
            // The main looper is paused under Robolectric, so its tasks run only when idleFor
            // moves its clock forward by the duration.
            shadowOf(Looper.getMainLooper()).idleFor(duration)
        }

        /**
         * Walks depth first in child order. A view that is not VISIBLE hides its whole subtree,
         * and blank texts are dropped. Buttons and edit boxes are TextViews, so their text counts
         * too: a layout holding a TextView "Hi " and a GONE one gives [Hi].
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, file: File) {
            val view = activity.window.decorView
            // createBitmap rejects a zero size, so a view that was never laid out still yields a 1
            // by 1 image.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Creates the target directory when it is missing; the file is overwritten on each
            // run.
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality value of 100 leaves the output unchanged.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screenshot: ${file.absolutePath}")
        }
    }
}
