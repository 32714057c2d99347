/*
 * Tests the quiz result screen reached by playing the sample quiz from a History row: the score it
 * shows, the learning history it saves, how each answer is marked, and its two ways out. Every
 * test plays through PlayingQuizActivity with SampleVideo.playToTheEnd, so the result screen is
 * reached by following the activity the quiz starts.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.clickThrough
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.io
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.waitUntil
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CongratulationActivityTest {

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    /** The quiz the row holds, played from History; its right answers are 1, 0, 2, 1, 0. */
    private fun play(taps: List<Int>) = SampleVideo.playToTheEnd(
        clickThrough(SampleVideo.openFromHistory(SampleVideo.savedRow(quiz = SampleVideo.quizMadeEarlier())), R.id.btnQuiz), taps
    )

    /**
     * The score as the screen shows it, read as text.
     */
    private fun CongratulationActivity.score() = findViewById<TextView>(R.id.txtScore)!!.text.toString()

    @Test
    fun theResultIsSavedAndShowsTheScoreAndEachAnswer() {
        // Taps 1, 1, 2, 0, 0 against the keys 1, 0, 2, 1, 0 are right on questions 1, 3 and 5, so
        // the score is 3.
        val result = play(listOf(1, 1, 2, 0, 0)) as CongratulationActivity
        // The score is filled in asynchronously, so the test polls for it.
        waitUntil("the score shows") { result.score() == "3" }

        // The stored history keeps the count of right answers and every tapped index in question
        // order.
        val history = io(SampleVideo.dataManager.getQuizLearningHistory(0))
        assertEquals(3, history.numOfCorrect)
        assertEquals(listOf(1, 1, 2, 0, 0), history.answers)
        val right = R.drawable.custom_bg_success_dialog
        val wrong = R.drawable.custom_answer_failed
        // Each answer marker's background resource shows right or wrong, matching the five taps
        // above.
        assertEquals(
            listOf(right, wrong, right, wrong, right),
            listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5)
                .map { shadowOf(result.findViewById<View>(it)!!.background).createdFromResId }
        )
    }

    @Test
    fun playAgainPlaysTheQuizAgainAndBackToHomeGoesHome() {
        // All zeros are right only on questions 2 and 5; this score is not checked.
        val result = play(listOf(0, 0, 0, 0, 0))
        // Play again starts the quiz anew and finishes the result screen.
        val again = clickThrough(result, R.id.tvPlayAgain)
        assertTrue(again is PlayingQuizActivity)
        assertTrue(result.isFinishing)
        // The replay starts again at the first question.
        assertEquals("A forager drinks _____ through its proboscis.", again.findViewById<TextView>(R.id.txtQuestion)!!.text)

        // Taps equal to the keys, so all five are right.
        val second = SampleVideo.playToTheEnd(again, listOf(1, 0, 2, 1, 0)) as CongratulationActivity
        waitUntil("the new score shows") { second.score() == "5" }
        second.findViewById<View>(R.id.tvBackToHome)!!.performClick()
        val home = shadowOf(second).nextStartedActivity
        assertEquals(SummaryActivity::class.java.name, home.component?.className)
        // CLEAR_TOP means the summary screen already on the stack is brought back with the screens
        // above it removed.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(second.isFinishing)
    }
}
