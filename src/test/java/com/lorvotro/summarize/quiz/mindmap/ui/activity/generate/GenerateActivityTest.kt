/*
 * Drives GenerateActivity, the screen that shows a generated summary, through the real screens
 * that lead to it. loadSampleVideo fills the Globals from a stub transcript. generateIntent clicks
 * a style and Generate on the style screen and captures the intent this starts. generate follows
 * that intent and waits for the loading shimmer to go. Each test first stores the purchase flag,
 * because an unpaid user gets the reward panel and no saved row until the ad, while a paid user's
 * row is saved directly. Saved rows are read back with videos, and until turns a condition that
 * never holds into a test failure.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GenerateActivityTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by tests that build the activity with a controller. tearDown drives it through
     * pause, stop and destroy, and skips it when it is null.
     */
    private var controller: ActivityController<GenerateActivity>? = null

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        // Globals are static and can keep values from an earlier test, so the ones this screen
        // reads are reset before each test.
        Globals.timeShowAdFullScreen = 0
        Globals.isClickTranslate = false
        Globals.isClickUpgrade = false
        Globals.countGenerate = 0
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        LaunchApp.closeApp()
    }

    /** What the app stores after its purchase check: 0 unpaid (SplashActivity), 1 monthly. */
    private fun purchase(value: Int) = SharedPreferencesManager(app).saveInt("purchase", value)

    /** The Globals that SummaryFragment fills once the sample video's transcript is read. */
    private fun loadSampleVideo() {
        // The stub is read by a path relative to the directory the tests run in.
        val video = JsonParser.parseString(File("stubs/videos/honeyBees01.json").readText()).asJsonObject
        val lines = video.getAsJsonArray("transcript").map { it.asJsonObject }
        Globals.videoId = "honeyBees01"
        Globals.videoUrl = "https://youtube.com/watch?v=honeyBees01"
        Globals.titleVideo = video.get("title").asString
        Globals.authorVideo = video.get("author").asString
        Globals.thumbUrlVideo = ""
        // Each line's text gets a leading space before joining: lines A and B give " A B", so the
        // captions start with a space.
        Globals.captions = lines.joinToString("") { " " + it.get("text").asString }
        Globals.listTranscription = lines.map {
            // The start is cut to whole seconds and printed as mm:ss. A start of 75.6 becomes 75
            // and shows 01:15, and a start of 0 shows 00:00, which the transcription test expects
            // on its first row.
            val s = it.get("start").asDouble.toInt()
            TranscriptionModel(String.format(Locale.US, "%02d:%02d", s / 60, s % 60), it.get("text").asString)
        }
        Globals.selectedLanguageCode = video.get("language").asString
        // The list is cleared first because Globals can keep entries from an earlier test. English
        // and German are the only choices, which the translation test relies on when it expects
        // rows in en and de.
        Globals.listLanguageSummary.clear()
        Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_united_kingdom, "English", "en"))
        Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_germany, "German", "de"))
    }

    /** Home's Generate opens the style screen; the style is picked and its Generate opens GenerateActivity. */
    private fun generateIntent(style: Int): Intent {
        loadSampleVideo()
        val types = LaunchApp.follow(
            Intent(app, SummaryTypeActivity::class.java).putExtra("videoType", "")
        ) as SummaryTypeActivity
        val styles = types.mViewBinding.recyclerSummaryType
        // Rows bind only after layout, so the test waits for the style's row before clicking it.
        // Style 4 is saved as question_and_answer, and style 0 is the default.
        until { styles.findViewHolderForAdapterPosition(style) != null }
        styles.findViewHolderForAdapterPosition(style)!!.itemView.performClick()
        types.mViewBinding.btnGenerate.performClick()
        // The intent the style screen starts is returned rather than followed, so a test can
        // launch it with its own controller.
        return LaunchApp.waitForNextActivity(types)!!
    }

    /** Opens GenerateActivity for a style and waits for the summary request to end. */
    private fun generate(style: Int = 0): GenerateActivity {
        val screen = LaunchApp.follow(generateIntent(style)) as GenerateActivity
        // The shimmer hides when the request ends, whether it ends with a summary or with the
        // error dialog.
        until { screen.mViewBinding.shimmerLoading.visibility == View.GONE }
        return screen
    }

    /**
     * Blocks for the first emission of getAllVideo on the io scheduler, so the result is the table
     * at that moment.
     */
    private fun videos(): List<VideoData> = (app as MyApplication).appComponent.getDataManager()
        .getAllVideo().subscribeOn(Schedulers.io()).blockingFirst()

    /** Waits for the generated summary's row and for its id to reach the screen. */
    private fun awaitSaved() {
        until { videos().isNotEmpty() }
        // The 200 ms idle runs the main-thread work queued after the insert.
        LaunchApp.idle(Duration.ofMillis(200))
    }

    private fun until(check: () -> Boolean) {
        // A false result means all 600 tries ran out. It becomes an AssertionError so the test
        // stops before asserting on a half-loaded screen.
        if (!LaunchApp.waitUntil(tries = 600, condition = check)) throw AssertionError("the screen did not reach the expected state")
    }

    /**
     * Throws a NullPointerException if no dialog has been shown yet.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()!!

    /** The system back key, as a phone delivers it. */
    private fun pressBack(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /**
     * Checks only the view's own visibility, unlike isShown, which also needs every parent to be
     * visible.
     */
    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun faqStyleIsGeneratedAndAnUnpaidUserSeesAndSavesItAfterTheRewardedAd() {
        purchase(0)
        val screen = generate(style = 4)
        val b = screen.mViewBinding
        assertEquals(Globals.titleVideo, b.txtTitle.text.toString())
        assertEquals(Globals.authorVideo, b.txtAuthor.text.toString())
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date()), b.txtDate.text.toString())
        assertTrue(b.txtContentSummary.text.startsWith("Question 1: "))
        assertTrue(b.layoutReward.shown() && !b.layoutSummary.shown() && !b.btnEdit.isShown)
        // Nothing is written for an unpaid user until the rewarded ad is watched.
        assertTrue(videos().isEmpty())

        // After the watch-ads click the row is written, and the summary, bottom bar and edit
        // button appear with a dialog on top.
        b.btnWatchAds.performClick()
        until { videos().isNotEmpty() }
        assertTrue(b.layoutSummary.shown() && !b.layoutReward.shown() && b.bottomBar.shown() && b.btnEdit.isShown)
        assertTrue(latestDialog().isShowing)
        val row = videos().single()
        // Style 4 is stored as question_and_answer, and the stored summary is exactly the text on
        // screen.
        assertEquals("question_and_answer", row.summaryType)
        assertEquals(b.txtContentSummary.text.toString(), row.summary)
    }

    @Test
    fun anUnpaidUserWhoUpgradesSeesAndSavesTheSummaryOnReturn() {
        purchase(0)
        // Built with a controller so the test can pause and resume it, as a return from the
        // purchase screen would.
        controller = Robolectric.buildActivity(GenerateActivity::class.java, generateIntent(style = 0)).setup()
        val b = controller!!.get().mViewBinding
        until { b.layoutReward.shown() }
        b.btnUpgradeNow.performClick()
        // The started intent is read from the shadow rather than followed, so the premium screen
        // never opens.
        val premium = shadowOf(controller!!.get()).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)

        purchase(1) // what PremiumActivity stores once the purchase goes through
        // Pausing and resuming replays the return. Now paid, the screen saves the row and swaps
        // the reward panel for the summary.
        controller!!.pause().resume()
        until { videos().isNotEmpty() }
        assertTrue(b.layoutSummary.shown() && !b.layoutReward.shown())
    }

    @Test
    fun aFailedAnswerShowsTheErrorDialogAndTryAgainGeneratesAgain() {
        purchase(1)
        // The current backend base is kept so the finally block can restore it even if generate
        // throws.
        val backend = System.getProperty("app.backend.base")!!
        // Pointing the backend property at a local address makes the first request fail. Only
        // generate runs with it, so Try again uses the restored base.
        System.setProperty("app.backend.base", "http://127.0.0.1:1/api/")
        val screen = try {
            generate()
        } finally {
            System.setProperty("app.backend.base", backend)
        }
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // The failed request leaves the summary text empty.
        assertEquals("", screen.mViewBinding.txtContentSummary.text.toString())

        // Try again starts a new request at once, as the visible shimmer shows, and the dialog is
        // gone once text arrives.
        dialog.findViewById<View>(R.id.btnTryAgain)!!.performClick()
        assertTrue(screen.mViewBinding.shimmerLoading.shown())
        until { screen.mViewBinding.txtContentSummary.text.isNotEmpty() }
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = [ShadowPdfDocument::class])
    fun exportsTheSummaryAsAPdfWithTheWatermarkIntoDocuments() {
        purchase(0)
        // Registers MediaStoreFiles under the MediaStore authority, where the export writes into
        // Documents.
        Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        val b = generate().mViewBinding
        b.btnExportPDF.performClick()
        assertEquals(app.getString(R.string.export_pdf_successfully), ShadowToast.getTextOfLatestToast())
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // ISO-8859-1 maps each byte to one char, so the PDF's text operators can be matched by a
        // regex.
        val pdf = File(documents, "Summarify/summarify.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        // Each "(text) Tj" operator holds one drawn string, and all of them are joined with spaces
        // to search the page text.
        val text = Regex("\\((.*)\\) Tj").findAll(pdf).joinToString(" ") { it.groupValues[1] }
        assertTrue(text.contains(Globals.titleVideo))
        assertTrue(text.contains(Globals.videoUrl))
        assertTrue(text.contains(b.txtContentSummary.text.lines().last().substringBefore(".")))
        assertTrue(pdf.contains("bg_watermask_pdf"))
    }

    @Test
    fun switchesBetweenSummaryAndTranscription() {
        purchase(1)
        val b = generate().mViewBinding
        b.txtTranscription.performClick()
        // Transcript rows bind after layout, so the test waits for position 0. Its 00:00 comes
        // from the stub's first start through loadSampleVideo's mm:ss format.
        until { b.recyclerTranscription.findViewHolderForAdapterPosition(0) != null }
        assertTrue(b.recyclerTranscription.shown() && !b.txtContentSummary.shown() && !b.layoutOptions.shown())
        val first = b.recyclerTranscription.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("00:00", first.findViewById<TextView>(R.id.txtStartTime)!!.text.toString())
        assertEquals("Hello and welcome.", first.findViewById<TextView>(R.id.txtContent)!!.text.toString())

        b.txtSummary.performClick()
        // Back on the summary tab the options reappear and the transcript list is hidden.
        assertTrue(b.txtContentSummary.shown() && !b.recyclerTranscription.shown() && b.layoutOptions.shown())
    }

    @Test
    fun editsWithUndoAndRedoSavesTheRowCancelsAndRefusesAnEmptyText() {
        purchase(1)
        val b = generate().mViewBinding
        // The row must exist before editing, because the saved edit is checked in the table.
        awaitSaved()
        val original = b.txtContentSummary.text.toString()

        b.btnEdit.performClick()
        assertTrue(b.layoutEdit.shown())
        assertEquals(original, b.edtContentSummary.text.toString())
        b.edtContentSummary.setText("Bees make honey.")
        // The single setText is one step, so one undo returns to the original and one redo
        // restores the new text.
        b.icUndo.performClick()
        assertEquals(original, b.edtContentSummary.text.toString())
        b.icRedo.performClick()
        assertEquals("Bees make honey.", b.edtContentSummary.text.toString())
        b.txtSave.performClick()
        assertFalse(b.layoutEdit.shown())
        assertEquals("Bees make honey.", b.txtContentSummary.text.toString())
        // The save reaches the row asynchronously, so the table is polled until it holds the new
        // summary.
        until { videos().single().summary == "Bees make honey." }

        b.btnEdit.performClick()
        b.edtContentSummary.setText("")
        // Cancel discards the emptied text and keeps the last saved summary.
        b.txtCancel.performClick()
        assertEquals("Bees make honey.", b.txtContentSummary.text.toString())
        b.btnEdit.performClick()
        b.edtContentSummary.setText("")
        b.txtSave.performClick()
        b.btnEdit.performClick()
        // After an empty save, the next Edit tap leaves the panel closed, and the latest toast is
        // the empty-content message.
        assertFalse(b.layoutEdit.shown())
        assertEquals(app.getString(R.string.content_is_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backWithTheEditPanelOpenClosesThePanelAndStaysOnTheSummary() {
        purchase(1)
        val screen = generate()
        screen.mViewBinding.btnEdit.performClick()
        assertTrue(screen.mViewBinding.layoutEdit.shown())
        // The key goes through dispatchKeyEvent, so the screen's own back handling decides. With
        // the panel open, back only closes the panel.
        pressBack(screen)
        assertFalse(screen.mViewBinding.layoutEdit.shown())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun translatesTheSummaryIntoAnotherLanguage() {
        purchase(1)
        val b = generate().mViewBinding
        awaitSaved()

        b.btnTranslate.performClick()
        assertTrue(b.layoutLanguage.shown())
        b.recyclerLanguage.scrollToPosition(1) // the panel's native ad may leave room for one row
        until { b.recyclerLanguage.findViewHolderForAdapterPosition(1) != null }
        // Picking a language closes the panel and starts a new request. The translation is stored
        // as a second row, so the table ends with one row per language.
        b.recyclerLanguage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertFalse(b.layoutLanguage.shown())
        assertTrue(b.shimmerLoading.shown())
        until { videos().size == 2 }
        assertTrue(b.txtContentSummary.shown() && b.txtContentSummary.text.isNotEmpty())
        assertEquals(setOf("en", "de"), videos().map { it.lang }.toSet())
    }

    @Test
    fun listensToTheSummaryReadAloudInChunksWithTheSeekBarAndTime() {
        purchase(1)
        val screen = generate()
        val b = screen.mViewBinding
        // No TTS data for English and no installer to get it: the app says TTS lacks the language.
        // The test plays the engine: it reports itself ready, and later that the chunk is written.
        shadowOf(app).checkActivities(true)
        b.btnPlay.performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The engine's init listener is called by hand with SUCCESS. English is not yet available,
        // so the app shows its dialog with btnOkTTS.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertNotNull(latestDialog().findViewById(R.id.btnOkTTS))
        latestDialog().dismiss()

        // With English installed the summary is synthesized to a file a chunk at a time, then played.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        b.btnPlay.performClick()
        assertTrue(b.animTTS.shown())
        val chunk = tts.lastSynthesizeToFile
        // The first chunk goes to tts_chunk_0.wav, and its text opens with the video title.
        assertEquals("tts_chunk_0.wav", chunk.name)
        assertTrue(tts.lastSynthesizeToFileText.startsWith(Globals.titleVideo))
        // The chunk file is registered with the media player shadow as 42000 ms long, so once it
        // plays the seek bar's max becomes 42000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chunk.absolutePath), ShadowMediaPlayer.MediaInfo(42000, 0))
        // onDone for the first utterance tells the app the chunk file is complete, which starts
        // playback.
        tts.utteranceProgressListener.onDone("utterance_0")
        LaunchApp.idle(Duration.ofSeconds(5))
        assertTrue(b.btnPlay.shown() && !b.animTTS.shown())
        assertEquals(42000, b.seeker.max)
        val played = b.seeker.progress
        // After five seconds of idle, progress must lie between 4000 and 5200 ms. For example,
        // 4600 shows 00:04, the whole seconds of progress.
        assertTrue(played in 4000..5200)
        assertEquals(String.format(Locale.US, "00:%02d", played / 1000), b.tvCurrentTime.text.toString())
    }

    @Test
    fun copiesSharesAndDeletesFromTheMenuAndCopiesTheTranscript() {
        purchase(1)
        // A share target that accepts ACTION_SEND with text/plain is registered, so the share
        // chooser has an app to list.
        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        val screen = generate()
        val b = screen.mViewBinding
        awaitSaved()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Opens the overflow popup, taps one of its items and lets the resulting work run for 200
        // ms.
        fun menu(item: Int) {
            b.imgMenu.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item)!!.performClick()
            LaunchApp.idle(Duration.ofMillis(200))
        }

        menu(R.id.btnCopy)
        assertEquals(b.txtContentSummary.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        menu(R.id.btnShare)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's text must be the
        // summary.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(b.txtContentSummary.text.toString(), sent.getStringExtra(Intent.EXTRA_TEXT))

        b.txtTranscription.performClick()
        menu(R.id.btnCopy)
        // On the transcription tab, Copy takes the whole captions string, leading space included.
        assertEquals(Globals.captions, clipboard.primaryClip!!.getItemAt(0).text.toString())

        b.txtSummary.performClick()
        menu(R.id.btnDelete)
        // Delete removes the row and finishes the screen.
        until { screen.isFinishing }
        assertTrue(videos().isEmpty())
    }

    @Test
    fun leavingWhileItGeneratesFinishesTheSummaryInTheBackground() {
        purchase(0)
        val intent = generateIntent(style = 4)
        // The screen's request is held on its io scheduler, so the answer has not come when the user leaves.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        val screen = try {
            // Each io scheduler asked for while the handler is set is a fresh TestScheduler that
            // runs nothing until advanced, so the screen's request stays pending.
            controller = Robolectric.buildActivity(GenerateActivity::class.java, intent).setup()
            controller!!.get().apply {
                assertTrue(mViewBinding.shimmerLoading.shown())
                mViewBinding.imgBack.performClick()
            }
        } finally {
            // Resetting in finally restores the real io scheduler for the rest of this test and
            // for later tests.
            RxJavaPlugins.reset()
        }
        assertTrue(screen.isFinishing)

        // After leaving, a row appears with the question_and_answer summary and rewarded set to 1,
        // although the user had not paid.
        until { videos().isNotEmpty() }
        val row = videos().single()
        assertEquals("question_and_answer", row.summaryType)
        assertTrue(row.summary!!.startsWith("Question 1: "))
        assertEquals(1, row.rewarded)

        // That row keeps no transcript, so opened from History it can't be translated and its summary stays shown.
        val b = (SampleVideo.openFromHistory(row) as GenerateActivity).mViewBinding
        b.btnTranslate.performClick()
        b.recyclerLanguage.scrollToPosition(1)
        until { b.recyclerLanguage.findViewHolderForAdapterPosition(1) != null }
        b.recyclerLanguage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(app.getString(R.string.cannot_translate), ShadowToast.getTextOfLatestToast())
        assertTrue(b.layoutContent.shown() && !b.shimmerLoading.shown())
    }

    @Test
    fun backShowsTheInterstitialThroughThePremiumScreen() {
        purchase(0)
        InterstitialAds.loadIntersAds1(app) // as the home screen does for a user who has not paid
        val screen = generate()
        pressBack(screen)
        // For an unpaid user, back finishes the screen and opens PremiumActivity with
        // showInterAfterBack set.
        assertTrue(screen.isFinishing)
        val premium = shadowOf(screen).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        assertTrue(premium.getBooleanExtra("showInterAfterBack", false))

        val next = LaunchApp.follow(premium)
        pressBack(next)
        LaunchApp.idle(Duration.ofSeconds(1))
        // setUp zeroed timeShowAdFullScreen, so a value above 0 after back from PremiumActivity
        // shows that a full-screen ad time was recorded.
        assertTrue(Globals.timeShowAdFullScreen > 0)
        assertTrue(next.isFinishing)
    }
}
