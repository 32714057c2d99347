/*
 * Robolectric test of the answer review screen. A paid user opens a saved row that already holds a
 * quiz, plays it to the end with chosen picks, and opens the review from the result screen. The
 * test scrolls the review list one item at a time so each row gets laid out. It then compares each
 * row's visible question, given answer, status and correct-answer text with what the picks imply.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.clickThrough
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyAnswerActivityTest {

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        // Runs after the device setup in every test, so the quiz flow starts in the paid state.
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    @Test
    fun eachQuestionShowsTheUsersAnswerAndTheRightOne() {
        val quiz = clickThrough(SampleVideo.openFromHistory(SampleVideo.savedRow(quiz = SampleVideo.quizMadeEarlier())), R.id.btnQuiz)
        // Right answers are 1, 0, 2, 1, 0.
        val result = SampleVideo.playToTheEnd(quiz, listOf(1, 3, 2, 0, 0))
        // Picks 1, 3, 2, 0, 0 against right answers 1, 0, 2, 1, 0 come out right, wrong, right,
        // wrong, right, which is the Correct/Wrong pattern asserted below.
        val answers = clickThrough(result, R.id.csMyAnswer)
        assertEquals(MyAnswerActivity::class.java, answers.javaClass)

        val list = answers.findViewById<RecyclerView>(R.id.rvMyAnswer)!!
        waitUntil("the answers show") { list.adapter?.itemCount == 5 }
        val shown = (0 until 5).map { position ->
            list.scrollToPosition(position)
            // Idling after the scroll lets the layout manager bind the row, because
            // findViewByPosition returns null for a row that is not laid out.
            LaunchApp.idle(Duration.ofMillis(100))
            val item = list.layoutManager!!.findViewByPosition(position)!!
            // A view that is not visible counts as empty text, so the correct-answer line reads as
            // blank on rows answered right.
            fun text(id: Int) = item.findViewById<TextView>(id)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
            listOf(text(R.id.tvQuestion), text(R.id.tvAnswer), text(R.id.tvStatus), text(R.id.tvCorrectAnswer))
        }
        assertEquals(
            listOf(
                listOf("A forager drinks _____ through its proboscis.", "nectar", "Correct", ""),
                listOf("Nectar is carried home in the honey _____.", "hive", "Wrong", "Correct answer: stomach"),
                listOf("Invertase splits _____ into glucose and fructose.", "sucrose", "Correct", ""),
                listOf("Bees dry the nectar by fanning their _____.", "legs", "Wrong", "Correct answer: wings"),
                listOf("Ripe honey is sealed with a cap of _____.", "wax", "Correct", "")
            ),
            shown
        )
    }
}
