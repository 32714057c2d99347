/*
 * Tests the flash card screen opened from a History row: cards generated by the backend and saved
 * on the row, the error dialog when that fails, taps and swipes with their animations and page
 * indicator, and cards the row already holds. Native graphics let the indicator be drawn to a
 * bitmap and its pixels read. Since setUpDevice pauses the Choreographer, animations move only as
 * the clock is idled in 16 ms frames.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.LaunchApp
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.clickThrough
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.dataManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.io
import com.lorvotro.summarize.quiz.mindmap.ui.activity.SampleVideo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlashCardActivityTest {

    @Before
    fun setUp() {
        LaunchApp.setUpDevice()
        SampleVideo.payAsTheAppStores()
    }

    @After
    fun tearDown() = LaunchApp.closeApp()

    /**
     * Three cards, which checkedDot's three dots assume.
     */
    private val cardsMadeEarlier = listOf(
        FlashCard("1", "Forager", "An older worker bee that flies out to collect nectar."),
        FlashCard("2", "Invertase", "The enzyme that splits sucrose into glucose and fructose."),
        FlashCard("3", "Wax", "Seals each ripe cell of honey.")
    )

    /**
     * The !! fails at once when the screen lacks the view.
     */
    private fun Activity.view(id: Int): View = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * With cards null the row holds none, so the screen starts on its generate step.
     */
    private fun openCards(cards: List<FlashCard>? = null) =
        clickThrough(SampleVideo.openFromHistory(SampleVideo.savedRow(flashCards = cards)), R.id.btnFlashCard)

    private fun swipe(card: View, fromX: Float, toX: Float) {
        // Down, move and up land at t, t+50 and t+100 ms at a fixed y of 100. Example: 250 to 20
        // passes 135 on the way, a 230 px drag to the left.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_UP to toX)
            .forEachIndexed { i, (action, x) -> card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, x, 100f, 0)) }
    }

    /** Runs the clock a frame at a time for a second, as the frames of an animation come on a phone. */
    private fun runAnimations() = repeat(60) { LaunchApp.idle(Duration.ofMillis(16)) }

    /** How far the card moves sideways while the animation that the gesture starts runs. */
    private fun farthestMove(card: View, gesture: () -> Unit): Float {
        gesture()
        // Samples translationX after each of 60 frames and keeps the largest absolute value, so a
        // shake is measured at its peak rather than at its end.
        return (1..60).maxOf { LaunchApp.idle(Duration.ofMillis(16)); abs(card.translationX) }
    }

    /** The dot the indicator draws in the checked colour. */
    private fun Activity.checkedDot(): Int {
        val indicator = view(R.id.indicatorView)
        // The indicator must already be laid out; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
        indicator.draw(Canvas(bitmap))
        val dot = resources.getDimension(R.dimen._10dp)
        val checked = ContextCompat.getColor(this, R.color.main_primary)
        // Dot i is sampled at i times two dot sizes plus half a dot, at mid height: with a 10 px
        // dot that is x 5, 25 and 45. single() fails unless exactly one dot has the checked
        // colour.
        return (0 until 3).single { bitmap.getPixel((it * 2 * dot + dot / 2).toInt(), indicator.height / 2) == checked }
    }

    @Test
    fun generatesCardsFromTheVideoShowsTheFirstAndSavesThemOnTheRow() {
        val cards = openCards()
        assertTrue(cards is FlashCardActivity)
        cards.view(R.id.btnGenerate).performClick()
        // Checked before the clock runs: the loading view shows as soon as Generate is clicked.
        assertEquals(View.VISIBLE, cards.view(R.id.layoutLoading).visibility)
        waitUntil("the first card shows") { cards.view(R.id.layoutBody).visibility == View.VISIBLE }
        assertEquals(View.GONE, cards.view(R.id.layoutLoading).visibility)

        // single() also requires the database to hold only this video's row.
        waitUntil("the cards are saved on the video's row") { io(dataManager.getAllVideo()).single().flashCards != null }
        val saved = io(dataManager.getAllVideo()).single().flashCards!!
        assertTrue(saved.isNotEmpty())
        assertEquals(saved[0].front, cards.text(R.id.txtCardFront))
        // Each card's back text is taken from the video's captions.
        assertTrue(SampleVideo.captions.contains(saved[0].back))
    }

    @Test
    fun aFailedAnswerShowsTheErrorDialogWhoseTryAgainAsksAgain() {
        val cards = openCards()
        // Only the first Generate runs against the dead port; the block returns once the error
        // dialog shows.
        SampleVideo.withBackendDown {
            cards.view(R.id.btnGenerate).performClick()
            waitUntil("the error dialog shows") { SampleVideo.shownDialog()?.findViewById<View>(R.id.btnTryAgain) != null }
        }
        // By now the address is restored, so Try again reaches the working backend.
        SampleVideo.shownDialog()!!.findViewById<View>(R.id.btnTryAgain)!!.performClick()
        waitUntil("the first card shows") { cards.text(R.id.txtCardFront).isNotEmpty() }
        assertEquals(View.VISIBLE, cards.view(R.id.layoutBody).visibility)
    }

    @Test
    fun aTapFlipsTheCardSwipesBrowseTheIndicatorFollowsAndTheEndsShake() {
        val cards = openCards(cardsMadeEarlier)
        val front = cards.view(R.id.cardFront)
        val back = cards.view(R.id.cardBack)

        front.performClick()
        runAnimations()
        // A tap flips the front away and shows the back with the first card's back text.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(front.visibility, back.visibility))
        assertEquals(cardsMadeEarlier[0].back, cards.text(R.id.txtCardBack))
        // A tap on the back flips the card to the front again.
        back.performClick()
        runAnimations()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(front.visibility, back.visibility))

        // At the first card a swipe back only shakes it, by 50 px.
        assertEquals(50f, farthestMove(front) { swipe(front, 20f, 250f) }, 1f)
        // The shake ends where it began, and the card does not change.
        assertEquals(0f, front.translationX)
        assertEquals(cardsMadeEarlier[0].front, cards.text(R.id.txtCardFront))

        // Two swipes to the left move from the first card to the third.
        swipe(front, 250f, 20f)
        runAnimations()
        swipe(front, 250f, 20f)
        runAnimations()
        assertEquals(cardsMadeEarlier[2].front, cards.text(R.id.txtCardFront))
        // The indicator follows the card shown.
        assertEquals(2, cards.checkedDot())

        // At the last card a swipe forward only shakes it, also by 50 px.
        assertEquals(50f, farthestMove(front) { swipe(front, 250f, 20f) }, 1f)
        assertEquals(cardsMadeEarlier[2].front, cards.text(R.id.txtCardFront))

        // A swipe to the right goes back one card.
        swipe(front, 20f, 250f)
        runAnimations()
        assertEquals(cardsMadeEarlier[1].front, cards.text(R.id.txtCardFront))
        assertEquals(1, cards.checkedDot())
    }

    @Test
    fun cardsTheRowHoldsShowFromHistoryWithoutGeneratingAgain() {
        // The backend is down for the whole test, so the screen can only show cards that the row
        // already holds.
        SampleVideo.withBackendDown {
            val cards = openCards(cardsMadeEarlier)
            // The generate step stays hidden and the first card shows at once.
            assertEquals(View.GONE, cards.view(R.id.layoutGen).visibility)
            assertEquals(View.VISIBLE, cards.view(R.id.layoutBody).visibility)
            assertEquals(cardsMadeEarlier[0].front, cards.text(R.id.txtCardFront))
            assertEquals(0, cards.checkedDot())
            LaunchApp.idle(Duration.ofSeconds(2))
            // Two seconds pass with no dialog, so no failed request surfaced.
            assertEquals(null, SampleVideo.shownDialog())
        }
    }

    @Test
    fun backLeavesTheCards() {
        val cards = openCards(cardsMadeEarlier)
        cards.view(R.id.imgBack).performClick()
        // isFinishing is true once the back button has made the screen finish.
        assertTrue(cards.isFinishing)
    }
}
