/*
 * Robolectric tests of SummaryViewModel's link rules. extractYouTubeVideoId reads the id from
 * watch, youtu.be, shorts and embed links and gives null on other hosts. isValidYouTubeUrl accepts
 * a string only when the whole of it is a YouTube link.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import com.lorvotro.summarize.quiz.mindmap.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The link rules that the home screen's lookup rests on. */
@RunWith(RobolectricTestRunner::class)
class YouTubeLinkTest {

    /**
     * Built from the app's appComponent, so it gets the app's DataManager and scheduler provider;
     * JUnit makes it anew for each test.
     */
    private val viewModel = (RuntimeEnvironment.getApplication() as MyApplication).appComponent.let {
        SummaryViewModel(it.getDataManager(), it.getSchedulerProvider())
    }

    @Test
    fun videoIdIsReadFromEveryLinkForm() {
        assertEquals("honeyBees01", viewModel.extractYouTubeVideoId("https://www.youtube.com/watch?v=honeyBees01"))
        // Parameters after the id, such as t=5, are left out of it.
        assertEquals("abcdefghijk", viewModel.extractYouTubeVideoId("https://youtu.be/abcdefghijk?t=5"))
        assertEquals("abcdefghijk", viewModel.extractYouTubeVideoId("youtube.com/shorts/abcdefghijk"))
        assertEquals("abcdefghijk", viewModel.extractYouTubeVideoId("https://m.youtube.com/embed/abcdefghijk"))
        assertNull(viewModel.extractYouTubeVideoId("https://example.com/watch?v=abcdefghijk"))
    }

    @Test
    fun onlyAWholeYouTubeLinkIsValid() {
        assertTrue(viewModel.isValidYouTubeUrl("https://www.youtube.com/watch?v=honeyBees01"))
        assertTrue(viewModel.isValidYouTubeUrl("youtu.be/abcdefghijk"))
        // Text before the link makes the string invalid, though the link inside it would be valid.
        assertFalse(viewModel.isValidYouTubeUrl("Watch this https://youtu.be/abcdefghijk"))
        assertFalse(viewModel.isValidYouTubeUrl("https://example.com/abcdefghijk"))
    }
}
