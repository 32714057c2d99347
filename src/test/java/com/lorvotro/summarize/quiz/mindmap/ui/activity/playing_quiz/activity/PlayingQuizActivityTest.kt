/*
 * Robolectric tests of the quiz screen for a paid user. A quiz is either generated from a video's
 * captions and then saved on the video's row, or read from a row that already holds one, in which
 * case nothing is generated and no dialog shows. The failure cases are no network, a transcript
 * that yields no questions, and a backend outage whose Try Again retries. The play tests tap
 * answers, move with Next and Previous, and drive the timer one second at a time until the
 * five-minute limit opens the result screen and the history records time, score and answers.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.clickThrough
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.dataManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.io
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.waitUntil
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayingQuizActivityTest {

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    private fun Activity.view(id: Int): View = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Compares answer colours by the drawable resource each background was created from.
     */
    private fun Activity.background(id: Int) = shadowOf(view(id).background).createdFromResId
    /** Runs the clock a second at a time, as the timer's ticks come. */
    private fun runClock(seconds: Int) = repeat(seconds) { LaunchApp.idle(Duration.ofSeconds(1)) }
    /**
     * Rows in screen order, so row i shows answer index i.
     */
    private val answerRows = listOf(R.id.layoutAnswer1, R.id.layoutAnswer2, R.id.layoutAnswer3, R.id.layoutAnswer4)

    @Test
    fun generatesAQuizFromTheVideoSavesItOnTheRowAndPlays() {
        val generate = SampleVideo.openGenerated()
        // Waits for the summary row to be saved before the quiz opens, so the quiz has a row to be
        // saved on.
        waitUntil("the summary is saved") { io(dataManager.getAllVideo()).isNotEmpty() }
        LaunchApp.idle(Duration.ofMillis(100))
        val quiz = clickThrough(generate, R.id.btnQuiz)
        assertTrue(quiz is PlayingQuizActivity)

        quiz.view(R.id.btnGenerate).performClick()
        // Loading shows as soon as Generate is tapped, before any question arrives.
        assertEquals(View.VISIBLE, quiz.view(R.id.layoutLoading).visibility)
        waitUntil("the questions show") { quiz.view(R.id.layoutBody).visibility == View.VISIBLE }

        // The generated quiz is written to the quizs field of the one saved row.
        waitUntil("the quiz is saved on the video's row") { io(dataManager.getAllVideo()).single().quizs != null }
        val saved = io(dataManager.getAllVideo()).single().quizs!!
        assertEquals(5, saved.listQuestion.size)
        // Each answer list holds the blanked word of the question's sentence at keyAnswer, among wrong ones.
        saved.listQuestion.forEach { q ->
            assertEquals(4, q.answer.size)
            // Filling the blank with answer[keyAnswer] must give back a caption sentence, ignoring
            // case, which shows that keyAnswer points at the blanked word.
            val sentence = q.question.replace("_____", q.answer[q.keyAnswer])
            assertTrue(sentence, SampleVideo.captions.contains(sentence, ignoreCase = true))
        }
        val first = saved.listQuestion[0]
        assertEquals(first.question, quiz.text(R.id.txtQuestion))
        assertEquals(first.answer, listOf(R.id.txtAnswer1, R.id.txtAnswer2, R.id.txtAnswer3, R.id.txtAnswer4).map { quiz.text(it) })
        // The indicator only gets a width once it is laid out with its dots.
        waitUntil("a dot a question") { quiz.view(R.id.indicatorView).width > 0 }
    }

    @Test
    fun withoutNetworkOrQuestionsItsDialogsShow() {
        // A transcript with one sentence whose words are all in it gives no question with wrong answers.
        val generate = SampleVideo.openFromHistory(SampleVideo.savedRow(captions = " Honey is sweet."))
        val quiz = clickThrough(generate, R.id.btnQuiz)

        // Keeps the current network so it can be restored after the offline check.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network, Generate shows the dialog that has a settings button.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        quiz.view(R.id.btnGenerate).performClick()
        assertNotNull(SampleVideo.shownDialog()?.findViewById<View>(R.id.btnSettings))
        // Dismisses that dialog with Ok, so the next check starts with no dialog showing.
        SampleVideo.shownDialog()!!.findViewById<View>(R.id.btnOk)!!.performClick()

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Online again, the one-sentence transcript goes on to generation, which ends in the error
        // dialog and keeps the question body hidden.
        quiz.view(R.id.btnGenerate).performClick()
        waitUntil("the error dialog shows") { SampleVideo.shownDialog()?.findViewById<View>(R.id.btnTryAgain) != null }
        assertEquals(View.GONE, quiz.view(R.id.layoutBody).visibility)
    }

    @Test
    fun aFailedAnswerShowsTheErrorDialogWhoseTryAgainAsksAgain() {
        val generate = SampleVideo.openFromHistory(SampleVideo.savedRow())
        val quiz = clickThrough(generate, R.id.btnQuiz)
        // The first attempt runs while the backend is down. Try Again is pressed after it is back,
        // so only the retry succeeds.
        SampleVideo.withBackendDown {
            quiz.view(R.id.btnGenerate).performClick()
            waitUntil("the error dialog shows") { SampleVideo.shownDialog()?.findViewById<View>(R.id.btnTryAgain) != null }
        }
        SampleVideo.shownDialog()!!.findViewById<View>(R.id.btnTryAgain)!!.performClick()
        waitUntil("the questions show") { quiz.view(R.id.layoutBody).visibility == View.VISIBLE }
        waitUntil("the quiz is saved on the video's row") { io(dataManager.getAllVideo()).single().quizs != null }
        // The question shown must be the first one saved by the retry.
        assertEquals(io(dataManager.getAllVideo()).single().quizs!!.listQuestion[0].question, quiz.text(R.id.txtQuestion))
    }

    @Test
    fun theFirstTapCountsAndIsColouredNextAndPreviousMoveAndTheTimerRuns() {
        // Uses a row whose quiz is already saved, so play starts at once on known questions.
        val generate = SampleVideo.openFromHistory(SampleVideo.savedRow(quiz = SampleVideo.quizMadeEarlier()))
        val quiz = clickThrough(generate, R.id.btnQuiz)
        // Five questions give a total time of five minutes.
        assertEquals("05:00", quiz.text(R.id.tvTotalTime))

        // Question 1's right answer is the second; a wrong tap shows both, a second tap changes nothing.
        quiz.view(R.id.layoutAnswer1).performClick()
        // A second tap on another row must not change the marks left by the first tap.
        quiz.view(R.id.layoutAnswer3).performClick()
        // After a wrong tap, the tapped row shows as failed, the right row as success, and the
        // other two stay neutral.
        val marked = listOf(R.drawable.custom_answer_failed, R.drawable.custom_bg_success_dialog,
            R.drawable.custom_bg_neutral0_dialog, R.drawable.custom_bg_neutral0_dialog)
        assertEquals(marked, answerRows.map { quiz.background(it) })

        // A second later the quiz moves on to question 2 by itself, with every row neutral again.
        LaunchApp.idle(Duration.ofMillis(1000))
        assertEquals("Nectar is carried home in the honey _____.", quiz.text(R.id.txtQuestion))
        assertTrue(answerRows.all { quiz.background(it) == R.drawable.custom_bg_neutral0_dialog })

        quiz.view(R.id.btnNext).performClick()
        LaunchApp.idle(Duration.ofMillis(500))
        assertEquals("Invertase splits _____ into glucose and fructose.", quiz.text(R.id.txtQuestion))

        // Two Previous presses from question 3 go back to question 1, which keeps its earlier
        // marks.
        quiz.view(R.id.btnPrevious).performClick()
        LaunchApp.idle(Duration.ofMillis(500))
        quiz.view(R.id.btnPrevious).performClick()
        LaunchApp.idle(Duration.ofMillis(500))
        assertEquals("A forager drinks _____ through its proboscis.", quiz.text(R.id.txtQuestion))
        assertEquals(marked, answerRows.map { quiz.background(it) })

        val shown = quiz.text(R.id.tvCurrentTime)
        // Elapsed time reads 1 to 9 seconds here. After 60 one-second ticks it must read one
        // minute more, from 01:00 to 01:09.
        assertTrue(shown, shown.matches(Regex("00:0[1-9]")))
        runClock(60)
        val later = quiz.text(R.id.tvCurrentTime)
        assertTrue("$shown, a minute later $later", later.matches(Regex("01:0[0-9]")))
    }

    @Test
    fun theTimerEndsTheQuizAtItsLimit() {
        val generate = SampleVideo.openFromHistory(SampleVideo.savedRow(quiz = SampleVideo.quizMadeEarlier()))
        val quiz = clickThrough(generate, R.id.btnQuiz)
        // Only question 1 is answered, and answered right.
        quiz.view(R.id.layoutAnswer2).performClick()
        // 298 one-second ticks stay short of the 300-second limit, so the quiz must still be open.
        runClock(298)
        assertTrue(quiz.text(R.id.tvCurrentTime), !quiz.isFinishing)

        // The result screen only starts once the limit is reached.
        val result = LaunchApp.waitForNextActivity(quiz)
        assertEquals(CongratulationActivity::class.java.name, result?.component?.className)
        val history = io(dataManager.getQuizLearningHistory(0))
        // The timed-out quiz saves 05:00, one right answer, and the answers list holds pick 1 for
        // question 1 and -1 for each unanswered question.
        assertEquals("05:00", history.timeUsed)
        assertEquals(1, history.numOfCorrect)
        assertEquals(listOf(1, -1, -1, -1, -1), history.answers)
    }

    @Test
    fun aQuizTheRowHoldsPlaysFromHistoryWithoutGeneratingAgain() {
        val generate = SampleVideo.openFromHistory(SampleVideo.savedRow(quiz = SampleVideo.quizMadeEarlier()))
        // The backend stays down for the whole block, so any generation would end in a dialog, and
        // none may appear.
        SampleVideo.withBackendDown {
            val quiz = clickThrough(generate, R.id.btnQuiz)
            // The generate panel stays hidden, and the saved first question shows with its right
            // answer "nectar" in the second row.
            assertEquals(View.GONE, quiz.view(R.id.layoutGen).visibility)
            assertEquals(View.VISIBLE, quiz.view(R.id.layoutBody).visibility)
            assertEquals("A forager drinks _____ through its proboscis.", quiz.text(R.id.txtQuestion))
            assertEquals("nectar", quiz.text(R.id.txtAnswer2))
            LaunchApp.idle(Duration.ofSeconds(2))
            assertEquals(null, SampleVideo.shownDialog())
        }
    }
}
