/*
 * Tests the AI chat screen, opened for the sample video's saved History row through
 * GenerateActivity's chat button. setUp prepares the device and the paid state before each test,
 * and tearDown closes every screen afterwards. messages reads the chat by binding every adapter
 * position into a fresh holder, so rows scrolled away still count. Replies come from the local
 * backend on real threads, so the tests poll with waitUntil instead of idling a fixed time.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AIChatActivityTest {
    /**
     * The application that Robolectric creates for this test, used for strings and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    /** From the sample video's History row, GenerateActivity's AI chat button. */
    private fun openChat() =
        SampleVideo.clickThrough(SampleVideo.openFromHistory(SampleVideo.savedRow()), R.id.btnChat) as AIChatActivity

    private fun AIChatActivity.view(id: Int) = requireViewById<View>(id)

    /** The text each chat row shows (every row, also those scrolled away); a reply still loading shows none. */
    private fun AIChatActivity.messages(): List<String> {
        // The RecyclerView only holds views for rows it has laid out, so each position is bound
        // into a holder made here.
        val list = requireViewById<RecyclerView>(R.id.recyclerChat)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
            // Texts of one row are joined with spaces, e.g. "A" and "B" give "A B"; a loading
            // reply has none and gives "".
            LaunchApp.texts(holder.itemView).joinToString(" ")
        }
    }

    /** Taps the first suggestion and waits for its answer. */
    private fun AIChatActivity.askFirstSuggestion(): String {
        val suggestions = requireViewById<RecyclerView>(R.id.recyclerSuggestions)
        // The first suggestion needs a laid-out holder before it can be clicked.
        assertTrue(LaunchApp.waitUntil { suggestions.findViewHolderForAdapterPosition(0) != null })
        val row = suggestions.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        // Two rows means the question and its reply, and the second must show text before the
        // answer counts as loaded.
        assertTrue(LaunchApp.waitUntil { messages().size == 2 && messages()[1].isNotEmpty() })
        // single() also checks that the suggestion row shows exactly one text, which becomes the
        // question compared with messages()[0].
        return LaunchApp.texts(row).single()
    }

    @Test
    fun aFailedSuggestionRequestShowsTheErrorViewAndTryAgainLoadsThem() {
        // The backend is down only while the chat opens and the error view appears; after the
        // block the address is restored, so Try again reaches the working server.
        val chat = SampleVideo.withBackendDown {
            openChat().also { chat -> assertTrue(LaunchApp.waitUntil { chat.view(R.id.layoutError).visibility == View.VISIBLE }) }
        }
        assertEquals(View.GONE, chat.view(R.id.layoutExplore).visibility)

        chat.view(R.id.btnTryAgain).performClick()
        val suggestions = chat.requireViewById<RecyclerView>(R.id.recyclerSuggestions)
        // The local backend answers with four suggestions.
        assertTrue(LaunchApp.waitUntil { suggestions.adapter!!.itemCount == 4 })
        assertEquals(View.VISIBLE, chat.view(R.id.layoutExplore).visibility)
        assertEquals(View.GONE, chat.view(R.id.layoutError).visibility)
    }

    @Test
    fun aQuestionTypedOnTheFirstScreenOpensTheChatWithALoadingReplyThenTheAnswer() {
        val chat = openChat()
        chat.requireViewById<EditText>(R.id.edtAskAnything).setText("How much water is in nectar?")
        chat.view(R.id.imgUp).performClick()
        assertEquals(View.VISIBLE, chat.view(R.id.layoutChat).visibility)
        assertEquals(View.GONE, chat.view(R.id.layoutExplore).visibility)
        // Checked before any clock runs: the question and an empty loading reply are already in
        // the list.
        assertEquals(listOf("How much water is in nectar?", ""), chat.messages())

        // The reply text comes from the local backend.
        assertTrue(LaunchApp.waitUntil { chat.messages()[1].isNotEmpty() })
        assertTrue(chat.messages()[1].startsWith("Nectar is mostly water"))
    }

    @Test
    fun theChatBoxSendsTheNextQuestionAndAsksToWaitWhileAReplyLoads() {
        val chat = openChat()
        chat.askFirstSuggestion()
        val box = chat.requireViewById<EditText>(R.id.edtChat)
        box.setText("When is a cell of honey ripe?")
        chat.view(R.id.imgSend).performClick()
        // The second send happens while the first reply is still loading.
        box.setText("Why?")
        chat.view(R.id.imgSend).performClick()
        // The toast and the untouched box show that the second question was refused, not queued.
        assertEquals(app.getString(R.string.loading_please_wait), ShadowToast.getTextOfLatestToast())
        assertEquals("Why?", box.text.toString())

        // Only four rows appear, so the refused "Why?" was never added.
        assertTrue(LaunchApp.waitUntil { chat.messages().size == 4 && chat.messages()[3].isNotEmpty() })
        assertEquals("When is a cell of honey ripe?", chat.messages()[2])
        assertTrue(chat.messages()[3].startsWith("When a cell of honey is ripe"))
    }

    @Test
    fun aBlankQuestionIsNotSentAndNoNetworkShowsItsDialog() {
        val chat = openChat()
        chat.askFirstSuggestion()
        val box = chat.requireViewById<EditText>(R.id.edtChat)
        // Whitespace only, so nothing is sent and the list stays at the question and its reply.
        box.setText("   ")
        chat.view(R.id.imgSend).performClick()
        LaunchApp.idle(Duration.ofSeconds(1))
        assertEquals(2, chat.messages().size)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the send shows a dialog holding a settings button;
        // requireViewById throws if that button is absent.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        box.setText("Why?")
        chat.view(R.id.imgSend).performClick()
        SampleVideo.shownDialog()!!.requireViewById<View>(R.id.btnSettings)
        // The question typed without a network is not added.
        assertEquals(2, chat.messages().size)
    }

    @Test
    fun aTappedSuggestionIsAskedAndItsReplyCopies() {
        val chat = openChat()
        val suggestion = chat.askFirstSuggestion()
        assertEquals(suggestion, chat.messages()[0])
        val list = chat.requireViewById<RecyclerView>(R.id.recyclerChat)
        // Waits until the reply row is laid out and shows text, since its copy button lives in
        // that holder.
        assertTrue(LaunchApp.waitUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.let { LaunchApp.texts(it) }?.isNotEmpty() == true })
        val reply = list.findViewHolderForAdapterPosition(1)!!.itemView
        reply.requireViewById<View>(R.id.imgCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must equal the reply's message text exactly.
        assertEquals(
            reply.requireViewById<TextView>(R.id.txtBotMessage).text.toString(),
            clipboard.primaryClip!!.getItemAt(0).text.toString()
        )
    }

    @Test
    fun backClosesTheChat() {
        val chat = openChat()
        chat.view(R.id.imgBack).performClick()
        // isFinishing is true once the back button has made the screen finish.
        assertTrue(chat.isFinishing)
    }
}
