/*
 * Shows a deck of flash cards for one video, one card at a time, taken either from cached data
 * when opened from history or generated on request through the view model. Intent extras and a
 * global caption string fill the fields first, then setupView builds the title card, card view and
 * page indicator and picks which layout to show. The view model's loading, card list and error
 * streams drive layout visibility, the shown card and a retry dialog, while onNext and onPrevious
 * move currentQuestionIndex through the list.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard.FlashCardListener
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view.FlashCardView
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view.TitleCardView

class FlashCardActivity : BaseActivity<ActivityFlashCardBinding, FlashCardViewModel>(),
    FlashCardNavigator, FlashCardListener {

    /**
     * Created in setupFlashCard; because it is lateinit, any call to updateCurrentQuestion before
     * that throws.
     */
    private lateinit var flashCardView: FlashCardView
    /**
     * Zero-based position in questions; the card number shown to the user is this plus one, and it
     * is not reset when a new list arrives.
     */
    private var currentQuestionIndex = 0
    private var questions: List<FlashCard> = listOf()
    var videoId = 0
    var lang: String = ""
    var captions = ""
    var titleVideo = ""

    private var titleCardView: TitleCardView? = null
    private var authorVideo = ""
    private var formattedDate = ""
    private var typeGenerateSummary = ""

    private fun checkDataLocal() {
        // Only the history path reads cards from Globals.videoData; any other type, including a
        // missing extra, shows the generate layout so generation starts from btnGenerate.
        if (typeGenerateSummary == "TYPE_HISTORY") {
            questions = Globals.videoData?.flashCards ?: listOf()
            if (questions.isEmpty()) {
                dismissLayoutContent()
            } else {
                showLayoutContent()
                updateCurrentQuestion()
            }
        } else {
            dismissLayoutContent()
        }
    }

    /**
     * Swaps the card body for the generate layout; showLayoutContent does the reverse.
     */
    private fun dismissLayoutContent() {
        mViewBinding.layoutBody.visibility = View.GONE
        mViewBinding.layoutGen.visibility = View.VISIBLE
    }

    private fun loadQuestions() {
        // The same request is rebuilt in the error dialog's retry, so a change to any field or to
        // the card count must be made in both places.
        val request = FlashCardRequest(
            video_title = titleVideo,
            input_script = captions,
            language = lang,
            stream = "false",
            number_of_cards = 10
        )
        mViewModel.generateFlashCards(videoId = videoId, request = request)
    }

    private fun getDataIntent() {
        // Calling toString on a missing extra yields the text "null", which never matches
        // TYPE_HISTORY, so such launches take the generate path.
        typeGenerateSummary = intent.getStringExtra("typeGenerate").toString()
        videoId = intent.getIntExtra("videoId", 0)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        authorVideo = intent.getStringExtra("authorVideo") ?: ""
        formattedDate = intent.getStringExtra("formattedDate") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        // Captions are read from Globals, not from the intent extras.
        captions = Globals.captions
    }

    private fun setupFlashCard() {
        // The activity passes itself as the listener argument.
        flashCardView = FlashCardView(this@FlashCardActivity, mViewBinding, this)
    }

    private fun setupIndicator() {
        mViewBinding.indicatorView.apply {
            setSlideMode(3)
            setIndicatorStyle(0)
            // The same dimension is given for both width arguments.
            setSliderWidth(
                this.resources.getDimension(R.dimen._10dp),
                this.resources.getDimension(R.dimen._10dp)
            )
            setCheckedColor(ContextCompat.getColor(this@FlashCardActivity,R.color.main_primary))
            setNormalColor(ContextCompat.getColor(this@FlashCardActivity,R.color.neutral4))
        }.notifyDataChanged()
    }

    private fun setupObserver() {
        // A new list is shown at the current index, which is not moved back to the first card.
        mViewModel.flashCards.observe(this) { flashCards ->
            questions = flashCards
            updateCurrentQuestion()
        }

        // Both branches hide the generate layout, so once a request starts the generate button
        // stays hidden, and a finished load shows the body even when it failed.
        mViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                mViewBinding.layoutLoading.visibility = View.VISIBLE
                mViewBinding.layoutBody.visibility = View.GONE
            } else {
                mViewBinding.layoutBody.visibility = View.VISIBLE
                mViewBinding.layoutLoading.visibility = View.GONE
            }
            mViewBinding.layoutGen.visibility = View.GONE
        }

        // Each new error value opens the dialog; MutableLiveData notifies on every set even when
        // the text repeats, so each failed retry opens it again.
        mViewModel.error.observe(this) { error ->
            // Retry the generation from the error dialog
            ComponentDialog.showDialogWrong(this) {
                val request = FlashCardRequest(
                    video_title = titleVideo,
                    input_script = captions,
                    language = lang,
                    stream = "false",
                    number_of_cards = 10
                )
                mViewModel.generateFlashCards(videoId = videoId, request = request)
            }
        }
    }

    private fun setupTitleCard() {
        // The close callback ends the activity.
        titleCardView = TitleCardView(
            mViewBinding,
            titleVideo,
            authorVideo,
            formattedDate
        ) { finish() }
        titleCardView?.setUp()
    }

    /**
     * setupFlashCard must run before checkDataLocal, which may call updateCurrentQuestion and so
     * use flashCardView.
     */
    private fun setupView() {
        setupTitleCard()
        setupFlashCard()
        setupIndicator()
        checkDataLocal()
    }

    private fun showLayoutContent() {
        mViewBinding.layoutBody.visibility = View.VISIBLE
        mViewBinding.layoutGen.visibility = View.GONE
    }

    private fun updateCurrentQuestion() {
        if (questions.isNotEmpty()) {
            // Example: with 10 cards and index 0, the first card is shown as number 1 and the
            // indicator marks position 0 of 10.
            val question = questions[currentQuestionIndex]
            flashCardView.setup(
                question.front,
                question.back,
                currentQuestionIndex + 1
            )

            mViewBinding.indicatorView.apply {
                setPageSize(questions.size)
                setCurrentPosition(currentQuestionIndex)
            }.notifyDataChanged()
        }
    }

    /**
     * Example: with 10 cards, index 8 allows next and index 9 does not; an empty list gives 0 <
     * -1, which is false.
     */
    override fun canGoNext(): Boolean = currentQuestionIndex < questions.size - 1

    override fun canGoPrevious(): Boolean = currentQuestionIndex > 0

    override fun getViewBinding(): ActivityFlashCardBinding {
        return ActivityFlashCardBinding.inflate(layoutInflater)
    }

    /**
     * getDataIntent runs before setupView because the title card and checkDataLocal read the
     * fields it fills.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        getDataIntent()
        setupView()
        setupObserver()
        mViewBinding.btnGenerate.setOnClickListener {
            loadQuestions()
        }
    }

    override fun logEventFlashCard(bundleName: String) {
        logEvent(this, "event_flash_card", bundleName)
    }

    override fun onNext() {
        // Repeats the canGoNext bound, so a call on the last card does nothing.
        if (currentQuestionIndex < questions.size - 1) {
            currentQuestionIndex++
            updateCurrentQuestion()
        }
    }

    override fun onPrevious() {
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--
            updateCurrentQuestion()
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }
}
