/*
 * Drives one flash card on screen. A tap flips it between its question and answer faces with a
 * two-stage Y-axis rotation. A horizontal swipe slides the card out and back in, then asks the
 * listener to go to the next or previous card. Touch handling, flipping and swiping share
 * isAnimating, which blocks new gestures until an animation's final end action clears it, and they
 * share the x1 start position. The owner calls setup for each card, which resets both faces before
 * filling in the text.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard.FlashCardListener

import kotlin.math.abs

/**
 * Installs its listeners in the constructor, so the binding's cardFront and cardBack views must
 * already exist when this is created.
 */
class FlashCardView(
    private val context: Context,
    private val binding: ActivityFlashCardBinding,
    val listener: FlashCardListener
) {

    /**
     * Set while a flip or a slide runs; the touch and click handlers ignore input until the last
     * end action clears it.
     */
    var isAnimating = false
    /**
     * Written on ACTION_DOWN and read on ACTION_UP by the touch listeners of both faces.
     */
    private var x1 = 0f
    private var x2 = 0f
    /**
     * flipCard toggles this when the animation starts, not when it ends.
     */
    private var isFrontVisible = true
    /**
     * Pixels of horizontal travel needed on release to count as a swipe; during a move, half of it
     * (75) marks the gesture as a swipe.
     */
    private val MIN_DISTANCE = 150

    init {
        // Only the front face is shown at first, which matches isFrontVisible.
        binding.cardBack.visibility = View.GONE
        setupClickListeners()
        setupCameraDistance()
        setupSwipeListener(binding.cardBack)
        setupSwipeListener(binding.cardFront)
    }

    // Shakes the card sideways when there is no card in the swiped direction.
    private fun animateInvalidSwipe(cardView: CardView) {
        // Three 100 ms legs (right to 50, left to -50, back to 0), about 300 ms in all; it does
        // not set isAnimating, so a new gesture can start mid-shake.
        cardView.animate()
            .translationX(50f)
            .setDuration(100)
            .withEndAction {
                cardView.animate()
                    .translationX(-50f)
                    .setDuration(100)
                    .withEndAction {
                        cardView.animate()
                            .translationX(0f)
                            .setDuration(100)
                            .start()
                    }
                    .start()
            }
            .start()
    }

    /**
     * Lifts and tilts the card, slides it off the left edge at half opacity, then jumps it to the
     * right edge and slides it back to centre; the stages take 150 + 200 + 200 = 550 ms. Example:
     * with a width of 600 px the card goes to -600, is placed at +600 and returns to 0.
     */
    private fun animateSwipeLeft(cardView: CardView, onComplete: () -> Unit) {
        cardView.animate()
            .translationZ(40f)
            .rotation(-5f)
            .setDuration(150)
            .withEndAction {
                cardView.animate()
                    .translationX(-cardView.width.toFloat())
                    .rotation(-15f)
                    .alpha(0.5f)
                    .setDuration(200)
                    .withEndAction {
                        // The card is moved off the opposite side at once, so it seems to arrive
                        // as a new card.
                        cardView.translationX = cardView.width.toFloat()
                        cardView.rotation = 15f
                        cardView.animate()
                            .translationX(0f)
                            .translationZ(0f)
                            .rotation(0f)
                            .alpha(1f)
                            .setDuration(200)
                            .withEndAction {
                                onComplete()
                            }
                            .start()
                        // Runs as soon as the slide-in starts, so the old answer is cleared while
                        // the card is still moving; onComplete fires only after the slide-in ends.
                        binding.txtCardBack.text = ""
                    }
                    .start()
            }
            .start()
    }

    /**
     * Mirror of animateSwipeLeft: the card leaves to the right and comes back from the left.
     */
    private fun animateSwipeRight(cardView: CardView, onComplete: () -> Unit) {
        cardView.animate()
            .translationZ(40f)
            .rotation(5f)
            .setDuration(150)
            .withEndAction {
                cardView.animate()
                    .translationX(cardView.width.toFloat())
                    .rotation(15f)
                    .alpha(0.5f)
                    .setDuration(200)
                    .withEndAction {
                        cardView.translationX = -cardView.width.toFloat()
                        cardView.rotation = -15f
                        cardView.animate()
                            .translationX(0f)
                            .translationZ(0f)
                            .rotation(0f)
                            .alpha(1f)
                            .setDuration(200)
                            .withEndAction {
                                onComplete()
                            }
                            .start()
                        binding.txtCardBack.text = ""
                    }
                    .start()
            }
            .start()
    }

    /**
     * The first half turns the visible face edge-on (90°) while speeding up. The faces then swap
     * visibility, and the other face turns from -90° to 0 while slowing down, 400 ms in all. Both
     * faces take no clicks until it ends.
     */
    private fun flipCard() {
        isAnimating = true

        with(binding) {
            cardFront.isClickable = false
            cardBack.isClickable = false

            if (isFrontVisible) {
                cardFront.animate()
                    .rotationY(90f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        cardFront.visibility = View.GONE
                        cardBack.visibility = View.VISIBLE
                        cardBack.rotationY = -90f
                        cardBack.animate()
                            .rotationY(0f)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                cardFront.isClickable = true
                                cardBack.isClickable = true
                                isAnimating = false
                            }
                            .start()
                    }
                    .start()
            } else {
                cardBack.animate()
                    .rotationY(90f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        cardBack.visibility = View.GONE
                        cardFront.visibility = View.VISIBLE
                        cardFront.rotationY = -90f
                        cardFront.animate()
                            .rotationY(0f)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                cardFront.isClickable = true
                                cardBack.isClickable = true
                                isAnimating = false
                            }
                            .start()
                    }
                    .start()
            }
            // Toggled right after the animations start, so it already names the face that will end
            // up showing.
            isFrontVisible = !isFrontVisible

        }

    }

    /**
     * Returns both faces to neutral transforms with the front shown, which clears any rotation,
     * offset, lift or fade left by an interrupted flip or swipe.
     */
    private fun reset() {
        isAnimating = false
        with(binding) {
            cardFront.visibility = View.VISIBLE
            cardBack.visibility = View.GONE
            cardFront.apply {
                rotationY = 0f
                rotation = 0f
                translationX = 0f
                translationZ = 0f
                alpha = 1f
                isClickable = true
            }
            cardBack.apply {
                rotationY = 0f
                rotation = 0f
                translationX = 0f
                translationZ = 0f
                alpha = 1f
                isClickable = true
            }

        }
        isFrontVisible = true
    }

    private fun setupCameraDistance() {
        // Camera distance scales with screen density so the Y rotation keeps the same perspective
        // on every screen; at density 2 it is 16000.
        val scale = context.resources.displayMetrics.density * 8000
        binding.cardFront.cameraDistance = scale
        binding.cardBack.cameraDistance = scale
    }

    private fun setupClickListeners() {

        // Taps are ignored while a flip or swipe runs, so a second flip cannot start from a
        // half-turned face.
        binding.cardFront.setOnClickListener {
            if (!isAnimating) {
                flipCard()
            }
        }

        binding.cardBack.setOnClickListener {
            if (!isAnimating) {
                flipCard()
            }
        }
    }

    // Horizontal swipes move between cards; a touch without swiping is treated as a click.
    private fun setupSwipeListener(cardView: CardView) {
        // Each face's listener captures its own flag; it is set once movement passes half of
        // MIN_DISTANCE.
        var isSwiping = false

        cardView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning false on down means the rest of this gesture is not delivered to
                    // this listener.
                    if (isAnimating) return@setOnTouchListener false
                    x1 = event.x
                    isSwiping = false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isAnimating) return@setOnTouchListener false
                    if (abs(event.x - x1) > MIN_DISTANCE / 2) {
                        isSwiping = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isAnimating) return@setOnTouchListener false

                    x2 = event.x
                    val deltaX = x2 - x1

                    // Example: down at x 100, moving past 175 sets isSwiping, and up at 320 gives
                    // deltaX 220 > 150, a rightward swipe to the previous card. If released at 220
                    // instead, deltaX 120 is too short, and because isSwiping is already true
                    // nothing happens.
                    if (isSwiping && abs(deltaX) > MIN_DISTANCE) {
                        if (x2 > x1) {
                            if (listener.canGoPrevious()) {
                                // Set before the animation so input is ignored until onComplete,
                                // which clears it before calling the listener.
                                isAnimating = true
                                animateSwipeRight(cardView) {
                                    isAnimating = false
                                    listener.onPrevious()
                                }
                            } else {
                                animateInvalidSwipe(cardView)
                            }
                        } else {
                            if (listener.canGoNext()) {
                                isAnimating = true
                                animateSwipeLeft(cardView) {
                                    isAnimating = false
                                    listener.onNext()
                                }
                            } else {
                                animateInvalidSwipe(cardView)
                            }
                        }
                    } else if (!isSwiping) {
                        // The listener consumes the whole gesture, so a plain tap reaches the
                        // click listener, and so flipCard, only through this call.
                        view.performClick()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    isSwiping = false
                    // Cancel clears the animating flag even if an animation is still running.
                    isAnimating = false
                }

                else -> return@setOnTouchListener false
            }
            // Consumes down, move, up and cancel for this face.
            return@setOnTouchListener true
        }

    }

    /**
     * Resets before setting text so the new question is shown on the front face; the touch hint is
     * shown only when cardNumber is 1.
     */
    fun setup(question: String, answer: String, cardNumber: Int = 0) {
        reset()

        binding.txtCardFront.text = question
        binding.txtCardBack.text = answer
        binding.icTouch.visibility = if (cardNumber == 1) View.VISIBLE else View.GONE

    }
}
