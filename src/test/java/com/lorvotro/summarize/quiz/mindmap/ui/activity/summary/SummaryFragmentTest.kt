/*
 * Robolectric tests of the Home tab's path from a YouTube link to Generate. Pasting a link makes
 * the fragment look the video up, fill Globals with its id, title, author, thumbnail, transcript
 * and captions, and enable btnGenerate. A bad link or a video without captions shows an error
 * dialog instead. Other tests call the youtube_downloader Python module directly and cover the
 * language sheet and the open-YouTube button.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentSummaryBinding
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SummaryFragmentTest {

    @Before
    fun setUp() = LaunchApp.setUpDevice()

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Set by home(); paste and the started-activity checks read it, so home() must run first in
     * each test.
     */
    private lateinit var activity: SummaryActivity

    /** The Home tab, as SummaryActivity opens it for an onboarded user. */
    private fun home(): FragmentSummaryBinding {
        activity = LaunchApp.follow(Intent(RuntimeEnvironment.getApplication(), SummaryActivity::class.java)) as SummaryActivity
        // The tab is found by its tag tab_home; if it is missing or of another type, the cast
        // throws and the test fails at once.
        return (activity.supportFragmentManager.findFragmentByTag("tab_home") as SummaryFragment).mViewBinding
    }

    private fun paste(home: FragmentSummaryBinding, link: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // txtPaste takes the link from the clipboard, so it is put there first.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
        home.txtPaste.performClick()
    }

    /** Runs the clock while the lookup works on its IO threads, for up to 20 s. */
    private fun waitUntil(done: () -> Boolean) {
        LaunchApp.waitUntil(tries = 200, pauseMillis = 50, condition = done)
    }

    /**
     * Null when no dialog was shown, when the latest was dismissed, or when it has no
     * txtTitleError view; otherwise that view's text.
     */
    private fun dialogText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.txtTitleError)?.text?.toString()

    @Test
    fun pastedLinkOfSampleVideoFillsTitleAuthorAndTranscriptAndEnablesGenerate() {
        val home = home()
        paste(home, "https://www.youtube.com/watch?v=honeyBees01")
        // Enabling Generate marks the end of the lookup; all Globals below are read after it.
        waitUntil { home.btnGenerate.isEnabled }

        assertTrue(home.btnGenerate.isEnabled)
        assertEquals("honeyBees01", Globals.videoId)
        assertEquals("How Bees Turn Flower Nectar into Honey", Globals.titleVideo)
        assertEquals("Backyard Hive Notes", Globals.authorVideo)
        assertTrue(Globals.thumbUrlVideo, Globals.thumbUrlVideo.endsWith("/vi/honeyBees01/hqdefault.jpg"))
        val transcript = Globals.listTranscription!!
        // 76 lines, one per SRT block, as pythonModuleTurnsCaptionTrackIntoSrt counts for the same
        // video.
        assertEquals(76, transcript.size)
        // Start times are cut to mm:ss: the first block's 00:00:00,400 gives 00:00 and the last
        // block's 00:04:27,100 gives 04:27.
        assertEquals(TranscriptionModel("00:00", "Hello and welcome."), transcript.first())
        assertEquals(TranscriptionModel("04:27", "Thanks for watching."), transcript.last())
        assertTrue(Globals.captions.startsWith(" Hello and welcome. Today we are going to follow"))
        assertEquals("en", Globals.selectedLanguageCode)
        assertEquals("English", home.txtLanguageSummary.text.toString())

        home.btnGenerate.performClick()
        // nextStartedActivity removes the intent it returns, so it is read once.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryTypeActivity::class.java.name, next.component?.className)
        assertEquals("https://www.youtube.com/watch?v=honeyBees01", Globals.videoUrl)
    }

    @Test
    fun linkThatIsNoYouTubeLinkShowsBadLinkDialog() {
        val home = home()
        // Typed: the field is checked once the keyboard is closed.
        home.edtVideoUrl.setText("https://vimeo.com/76979871")
        // Half a second lets the field's check run and its dialog show.
        LaunchApp.idle(Duration.ofMillis(500))
        assertEquals(activity.getString(R.string.invalid_link_format_please_enter_a_valid_youtube_video_url), dialogText())
        assertFalse(home.btnGenerate.isEnabled)
    }

    @Test
    fun videoWithoutCaptionTracksShowsNoSubtitlesDialog() {
        val home = home()
        // A short youtu.be link passes the link check, so the failure comes from the lookup
        // finding no captions.
        paste(home, "https://youtu.be/quietClip02")
        waitUntil { dialogText() != null }
        assertEquals(
            activity.getString(R.string.this_video_does_not_have_any_subtitles_please_try_again_or_summarize_another_video),
            dialogText()
        )
        assertFalse(home.btnGenerate.isEnabled)
        assertEquals(View.GONE, home.progressBar.visibility)
    }

    /** The module as getSubtitles calls it: the SRT blocks that parseSrtToCaptions splits and reads. */
    @Test
    fun pythonModuleTurnsCaptionTrackIntoSrt() {
        // Python.start throws when called twice, so it runs only if no earlier test in this
        // process started it.
        if (!Python.isStarted()) Python.start(AndroidPlatform(RuntimeEnvironment.getApplication()))
        val module = Python.getInstance().getModule("youtube_downloader")
        val result = module.callAttr("get_subtitles", "https://youtu.be/honeyBees01?si=x", "a.en").toString()
        // The result is JSON whose subtitle field holds the SRT; trimming first keeps a trailing
        // blank line from adding an empty block.
        val blocks = JSONObject(result).getString("subtitle").trim().split("\n\n")
        assertEquals(76, blocks.size)
        // A block is its 1-based index, then the start --> end time with milliseconds after a
        // comma, then the text.
        assertEquals("1\n00:00:00,400 --> 00:00:01,880\nHello and welcome.", blocks.first())
        assertEquals("76\n00:04:27,100 --> 00:04:28,580\nThanks for watching.", blocks.last())
        // A track that the video does not have fails, which getSubtitles turns into "no subtitles".
        assertTrue(runCatching { module.callAttr("get_subtitles", "https://youtu.be/honeyBees01", "a.de") }.isFailure)
    }

    @Test
    fun summaryLanguageSheetSetsTheChosenLanguage() {
        val home = home()
        home.layoutLanguageSummary.performClick()
        LaunchApp.idle(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, home.layoutBottomSheet.visibility)
        // The sheet lists 15 languages; position 2, the third row, turns out to be French.
        assertEquals(15, home.recyclerViewLanguages.adapter!!.itemCount)
        home.recyclerViewLanguages.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        LaunchApp.idle(Duration.ofMillis(300))
        assertEquals(View.GONE, home.layoutBottomSheet.visibility)
        assertEquals("fr", Globals.selectedLanguageCode)
        assertEquals("French", home.txtLanguageSummary.text.toString())
    }

    @Test
    fun openYouTubeStartsTheWebPageWithoutTheApp() {
        val home = home()
        home.layoutOpenYoutubeApp.performClick()
        val next = shadowOf(activity).nextStartedActivity
        // Only the action and data are checked: a view of the youtube.com web address.
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://www.youtube.com", next.dataString)
    }
}
