/*
 * Runs a timed multiple-choice quiz over Globals.quiz. That quiz is either the stored one for a
 * history entry (type TYPE_HISTORY) or one that arrives through genQuizSuccess after the view
 * model generates it. initControls reads the intent and loads the questions, then setupView wires
 * the buttons and the page indicator. The answer-tap, Next and Previous handlers share position
 * and answersState, and they use flags and delayed main-thread posts so their steps never overlap.
 * A once-a-second task advances a disabled seek bar as the timer. When the timer reaches its limit
 * or the last shown question is passed, the answers are scored into a QuizLearningHistory and
 * saved, and saveHistorySuccess opens CongratulationActivity.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPlayingQuizBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.PlayingQuizNavigator
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.PlayingQuizViewModel
import com.lorvotro.summarize.quiz.mindmap.utils.Formater
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

import java.text.SimpleDateFormat
import java.util.ArrayList

class PlayingQuizActivity : BaseActivity<ActivityPlayingQuizBinding, PlayingQuizViewModel>(), PlayingQuizNavigator {

    /**
     * Built in setupView. Because it is lateinit, hideGenerate and showGenerate throw
     * UninitializedPropertyAccessException if they run before setupView.
     */
    private lateinit var createQuiz: CreateQuizView
    /**
     * The questions actually shown, at most five. initControls sets it to an empty list before
     * anything reads it, so the null checks on it pass once initControls has run.
     */
    private var listQuiz: ArrayList<Question>? = null
    /**
     * Both are null while the timer is stopped. startUpdatingCallbackWithPosition checks them so
     * that only one repeating task exists.
     */
    private var mHandler: Handler? = null
    private var mSeekbarPositionUpdateTask: Runnable? = null
    /**
     * Created by initializeQuestions, then filled and saved by finishQuiz or by timer expiry.
     */
    private var quizLearningHistory: QuizLearningHistory? = null
    var videoId = 0
    /**
     * Set by getQuestion from the shown question's keyAnswer, or -1 when there is none.
     */
    private var correctAnswerIndex = -1
    /**
     * -1 means the current question has no choice yet. Answer taps act only while it is -1, so a
     * question already answered (or reloaded from answersState with an answer) cannot be changed
     * by tapping.
     */
    private var selectedAnswerIndex = -1
    private var selectedAnswerLayout: LinearLayout? = null
    /**
     * Index into both listQuiz and answersState.
     */
    private var position = 0
    private var mCurrentQuiz: Quiz? = null
    /**
     * One entry per visited position, holding an answer index 0-3 or -1 for skipped. A position
     * equal to the size appends; a smaller one overwrites.
     */
    private val answersState = mutableListOf<Int>()
    /**
     * Block repeat presses of Next and Previous until their delayed step has finished.
     */
    private var isProcessingClick = false
    private var isProcessingClickPre = false
    var titleVideo = ""
    private var authorVideo = ""
    private var formattedDate = ""
    /**
     * Cross-locks between handlers: isClickNext blocks answer taps and Previous, isClickPre blocks
     * Next, and isClickItem blocks Next during the one-second delay after a tap.
     */
    private var isClickNext = false
    private var isClickPre = false
    private var isClickItem = false
    var captions = ""
    var lang = ""
    private var typeGenerateSummary = ""

    /**
     * Scores the attempt and hands the record to the view model to save.
     */
    private fun finishQuiz() {
        quizLearningHistory?.apply {
            // Stores whatever the timer label shows at this moment.
            timeUsed = mViewBinding.tvCurrentTime.text.toString()
            (answers as? ArrayList<Int>)?.clear()
            (answers as? ArrayList<Int>)?.addAll(answersState)
            // The as? casts replace answers only when it is an ArrayList. Otherwise the -1 list
            // from initializeQuestions stays and is what gets scored.
            var sumCorrect = 0
            // listQuestion is the full quiz, while answersState follows listQuiz, which holds at
            // most five questions.
            mCurrentQuiz?.listQuestion?.zip(answers)
                ?.forEach { (q, a) ->
                    if (q.keyAnswer == a) {
                        // zip stops at the shorter list. For example, keys [2, 1, 3] with answers
                        // [2, -1, 0] give one correct answer.
                        sumCorrect++
                    }
                }
            numOfCorrect = sumCorrect

            mViewModel.saveLearningHistory(this)
        }
    }

    /**
     * Called once per tick by the posted task. It adds one second to the seek bar and label, and
     * on the tick that reaches max it ends the quiz with the same scoring as finishQuiz.
     */
    private fun updateProgressCallbackTask() {
        mViewBinding.seeker.progress = mViewBinding.seeker.progress + 1
        mViewBinding.tvCurrentTime.text =
            Formater.convertSecondsToMinutesAndSeconds(mViewBinding.seeker.progress)
        if (mViewBinding.seeker.progress >= mViewBinding.seeker.max) {
            // Stopping first nulls mHandler, so the task's own postDelayed call becomes a no-op
            // and the chain of ticks ends.
            stopUpdatingCallbackWithPosition()
            quizLearningHistory?.apply {
                timeUsed = mViewBinding.tvCurrentTime.text.toString()


                quizLearningHistory?.apply {
                    timeUsed = mViewBinding.tvCurrentTime.text.toString()
                    // Questions never reached by Next have no entry in answersState, so the list
                    // is padded to this size before it is copied.
                    val totalQuestions = listQuiz?.size ?: 0
                    // Pads the missing answers with -1 (unanswered) up to listQuiz's size, so every
                    // shown question has an entry. For example, two answers in a five-question
                    // list become [a, b, -1, -1, -1].
                    while (answersState.size < totalQuestions) {
                        answersState.add(-1)
                    }

                    (answers as? ArrayList<Int>)?.clear()
                    (answers as? ArrayList<Int>)?.addAll(answersState)
                    var sumCorrect = 0
                    mCurrentQuiz?.listQuestion?.zip(answers)
                        ?.forEach { (q, a) ->
                            if (q.keyAnswer == a) {
                                sumCorrect++
                            }
                        }
                    // Zips the full listQuestion with the padded answers, so only the first
                    // listQuiz.size keys are compared.
                    numOfCorrect = sumCorrect

                    mViewModel.saveLearningHistory(this)
                }
            }
        }
    }

    /**
     * Creates the main-looper handler only once. If a task already exists the call does nothing,
     * so calling setupSeekBar again cannot make the timer run at double speed.
     */
    private fun startUpdatingCallbackWithPosition() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }

        if (mSeekbarPositionUpdateTask == null) {
            mSeekbarPositionUpdateTask = object : Runnable {
                override fun run() {
                    updateProgressCallbackTask()
                    // Reposts itself every second through mHandler.
                    mHandler?.postDelayed(this, 1000)
                }
            }
            // The first tick runs at once, so the bar shows one second straight away.
            mHandler?.post(mSeekbarPositionUpdateTask!!)
        }
    }

    /**
     * Clears the selection so the next tap is accepted, restores all four layouts to neutral, and
     * refreshes the Previous button's alpha for the new position.
     */
    private fun resetQuiz() {
        selectedAnswerIndex = -1

        listOf(
            mViewBinding.layoutAnswer1,
            mViewBinding.layoutAnswer2,
            mViewBinding.layoutAnswer3,
            mViewBinding.layoutAnswer4
        ).forEach { layout ->
            layout.setBackgroundResource(R.drawable.custom_bg_neutral0_dialog)
            // Assumes the first child is the answer TextView. Any other view type there throws
            // ClassCastException.
            layout.getChildAt(0)
                ?.let { (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.white)) }
        }
        updatePreviousButtonAlpha()
    }

    /**
     * A layout's list index 0-3 is the answer index that is compared with keyAnswer and stored in
     * answersState.
     */
    private fun setupAnswerClickListeners() {
        val answerLayouts = listOf(
            mViewBinding.layoutAnswer1,
            mViewBinding.layoutAnswer2,
            mViewBinding.layoutAnswer3,
            mViewBinding.layoutAnswer4
        )
        answerLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                if (selectedAnswerIndex == -1) {
                    // Ignored while Next's delayed step is pending, so a tap cannot race the page
                    // change.
                    if (isClickNext) return@setOnClickListener
                    isClickItem = true
                    selectedAnswerIndex = index
                    val isCorrect = checkAnswer(position, index)
                    // Reads from mCurrentQuiz.listQuestion, not listQuiz. The two agree at these
                    // positions because listQuiz is a copy of the first questions.
                    val keyAnswer = mCurrentQuiz?.listQuestion?.get(position)?.keyAnswer ?: -1
                    if (!isCorrect) {
                        // A wrong choice is shown failed and the key is shown as correct at the
                        // same time.
                        updateUIForIncorrectAnswer(selectedAnswerIndex)
                        updateUIForCorrectAnswer(keyAnswer)
                    } else {
                        updateUIForCorrectAnswer(selectedAnswerIndex)
                    }
                    if (answersState.size > position) {
                        answersState[position] = selectedAnswerIndex
                    } else {
                        answersState.add(selectedAnswerIndex)
                    }
                    // After one second the next question appears. Its resetQuiz sets
                    // selectedAnswerIndex back to -1, which re-enables taps. On the last question
                    // finishQuiz runs instead, with no reset.
                    Handler(Looper.getMainLooper()).postDelayed({
                        moveToNextQuestion()
                        isClickItem = false
                    }, 1000)
                }
            }
        }
    }


    private fun updateUIForCorrectAnswer(index: Int) {
        val answerLayouts = listOf(
            mViewBinding.layoutAnswer1,
            mViewBinding.layoutAnswer2,
            mViewBinding.layoutAnswer3,
            mViewBinding.layoutAnswer4
        )
        // The range check makes -1 (skipped, or no key) a no-op. For example, pressing Next on an
        // unanswered question passes -1 here and nothing changes colour.
        if (index in answerLayouts.indices) {
            answerLayouts[index].setBackgroundResource(R.drawable.custom_bg_success_dialog)
            answerLayouts[index].getChildAt(0)
                ?.let { (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.neutral1)) }
        }
    }

    private fun updateUIForIncorrectAnswer(index: Int) {
        val answerLayouts = listOf(
            mViewBinding.layoutAnswer1,
            mViewBinding.layoutAnswer2,
            mViewBinding.layoutAnswer3,
            mViewBinding.layoutAnswer4
        )
        // Has no range check. Every caller passes only 0-3, having excluded -1 first.
        answerLayouts[index].setBackgroundResource(R.drawable.custom_answer_failed)
        answerLayouts[index].getChildAt(0)
            ?.let { (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.neutral1)) }
    }


    private fun checkAnswer(questionPosition: Int, selectedAnswerIndex: Int): Boolean {
        // A skipped question never counts as correct.
        if (selectedAnswerIndex == -1) return false
        val correctAnswerIndex =
            mCurrentQuiz?.listQuestion?.get(questionPosition)?.keyAnswer ?: return false
        return selectedAnswerIndex == correctAnswerIndex
    }

    // Update UI for the selected answer
    private fun updateUIForSelectedAnswer(layout: LinearLayout) {
        // Reset UI for previously selected answer
        selectedAnswerLayout?.setBackgroundResource(R.drawable.custom_bg_neutral0_dialog)
        selectedAnswerLayout?.getChildAt(0)
            ?.let { (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.white)) }
        // Update UI for newly selected answer
        layout.setBackgroundResource(R.drawable.custom_bg_success_dialog)
        layout.getChildAt(0)
            ?.let { (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.neutral1)) }
        // Kept so the next call can restore this layout to neutral.
        selectedAnswerLayout = layout
    }

    /**
     * Copies the global quiz into listQuiz and caps it at the first five questions. The history's
     * answers, however, are sized to the full question list and filled with -1.
     */
    private fun initializeQuestions() {
        if (Globals.quiz != null) {
            mCurrentQuiz = Globals.quiz
            listQuiz?.addAll(Globals.quiz!!.listQuestion)
            if (listQuiz != null && listQuiz!!.size >= 5) {
                // For example, eight questions leave positions 0-4, while three questions all
                // stay.
                listQuiz = listQuiz?.subList(0, 5)?.let { ArrayList(it) }
            }
            val regex = Regex("\\d+")
            // Throws if time is null. The regex takes the first run of digits as minutes, so a
            // time text of "15 min" gives 15 and a total of 900 seconds.
            val numberString = mCurrentQuiz?.time!!
            val matchResult = regex.find(numberString)
            val numberAsString = matchResult?.value
            val number = numberAsString?.toIntOrNull()
            if (number != null) {
                mViewBinding.tvTotalTime.text =
                    Formater.convertSecondsToMinutesAndSeconds(number * 60)
            }

            val listTemp = arrayListOf<Int>()
            // Unlike listQuiz, this list has one -1 per question in the full quiz.
            repeat(mCurrentQuiz!!.listQuestion.size) {
                listTemp.add(-1)
            }
            quizLearningHistory = QuizLearningHistory(
                mCurrentQuiz!!.id,
                timeUsed = "00:00",
                dateUpdate = "",
                numOfCorrect = 0,
                answers = listTemp
            )

        }
        // listQuiz is created in initControls before this runs, so this check passes whenever
        // initControls has run.
        if (listQuiz != null) {
            // Shows the question at the current position, which is 0 on first load.
            getQuestion(position)
        }
    }

    private fun getQuestion(position: Int) {
        // Positions beyond listQuiz are ignored and the previous question stays on screen.
        if (position < (listQuiz?.size ?: 0)) {
            val question = listQuiz?.get(position)
            correctAnswerIndex = question?.keyAnswer ?: -1
            // The label number is 1-based, so position 0 shows the label followed by 1.
            mViewBinding.txtNumberQuestion.text =
                getString(R.string.question_playing_quiz) + " " + (position + 1)

            mViewBinding.txtQuestion.text = question?.question
            // getOrNull means a question with fewer than four answers sets the remaining texts to
            // null instead of throwing.
            mViewBinding.txtAnswer1.text = question?.answer?.getOrNull(0)
            mViewBinding.txtAnswer2.text = question?.answer?.getOrNull(1)
            mViewBinding.txtAnswer3.text = question?.answer?.getOrNull(2)
            mViewBinding.txtAnswer4.text = question?.answer?.getOrNull(3)
        }
    }


    private fun moveToNextQuestion() {
        // The last index of listQuiz ends the quiz. Any other index advances by one.
        if (position == (listQuiz?.size ?: 0) - 1) {
            finishQuiz()
        } else {
            // The question text is replaced before resetQuiz clears the highlights and refreshes
            // the Previous alpha for the new position.
            position++
            getQuestion(position)
            updateIndicator(position)
            resetQuiz()
        }
    }

    /**
     * Keeps only the date part of an input that has a time, using the default locale for month
     * names. Any parse failure returns an empty string.
     */
    fun convertDateFormat(inputDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("dd MMM yyyy HH:mm")
            val outputFormat = SimpleDateFormat("dd MMM yyyy")

            val date = inputFormat.parse(inputDate)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            ""
        }
    }

    private fun setupIndicator() {
        mViewBinding.indicatorView.setCheckedColor(ContextCompat.getColor(this, R.color.main_primary))
        mViewBinding.indicatorView.setNormalColor(ContextCompat.getColor(this, R.color.neutral_2))
        mViewBinding.indicatorView.setSliderWidth(resources.getDimension(R.dimen._8dp))
        mViewBinding.indicatorView.setSliderHeight(resources.getDimension(R.dimen._8dp))
        mViewBinding.indicatorView.setSlideMode(3)
        // The page count comes from listQuiz, so it is zero until questions are loaded. This is
        // why genQuizSuccess calls this again.
        mViewBinding.indicatorView.setPageSize(listQuiz?.size ?: 0)
        mViewBinding.indicatorView.notifyDataChanged()
        updatePreviousButtonAlpha()
        updateIndicator(position)
    }

    private fun updateIndicator(position: Int) {
        mViewBinding.indicatorView.setCurrentPosition(position)
        mViewBinding.indicatorView.notifyDataChanged()
    }

    private fun updatePreviousButtonAlpha() {
        // Only a visual cue, since the Previous handler also rejects position 0 on its own.
        if (position <= 0) {
            mViewBinding.btnPrevious.alpha = 0.5f
            mViewBinding.txtPrevious.alpha = 0.5f
            mViewBinding.imgPrevious.alpha = 0.5f
        } else {
            mViewBinding.btnPrevious.alpha = 1f
            mViewBinding.txtPrevious.alpha = 1f
            mViewBinding.imgPrevious.alpha = 1f
        }
    }


    private fun stopUpdatingCallbackWithPosition() {
        if (mHandler != null) {
            if (mSeekbarPositionUpdateTask != null) {
                mHandler?.removeCallbacks(mSeekbarPositionUpdateTask!!)
            }
            // Nulling both lets a later start build a fresh handler and task.
            mHandler = null
            mSeekbarPositionUpdateTask = null
        }
    }

    /**
     * Switches between the question body and the generate view.
     */
    private fun showLayoutContent() {
        mViewBinding.layoutBody.visibility = View.VISIBLE
        mViewBinding.layoutGen.visibility = View.GONE
    }

    private fun dismissLayoutContent() {
        mViewBinding.layoutBody.visibility = View.GONE
        mViewBinding.layoutGen.visibility = View.VISIBLE
    }

    private fun onClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Passes the video details on under the same keys that onSetTitleVideo read, plus the quiz id.
     * finish() keeps Back from returning to a finished quiz.
     */
    override fun saveHistorySuccess() {
        val intent = Intent(this, CongratulationActivity::class.java)
        intent.putExtra("KEY_QUIZ_ID", mCurrentQuiz?.id)
        intent.putExtra("titleVideo", titleVideo)
        intent.putExtra("authorVideo", authorVideo)
        intent.putExtra("formattedDate", formattedDate)
        intent.putExtra("lang", lang)
        intent.putExtra("TYPE_GENERATE_SUMMARY", typeGenerateSummary)
        startActivity(intent)
        finish()
    }

    /**
     * Reads the intent extras, using empty strings for missing ones. Only a TYPE_HISTORY entry
     * whose stored quiz exists starts playing here. Every other case shows the generate view and
     * waits for genQuizSuccess.
     */
    private fun onSetTitleVideo() {
        videoId = intent.getIntExtra("videoId", 0)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        authorVideo = intent.getStringExtra("authorVideo") ?: ""
        formattedDate = intent.getStringExtra("formattedDate") ?: ""
        typeGenerateSummary = intent.getStringExtra("TYPE_GENERATE_SUMMARY") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        captions = Globals.captions
        mViewBinding.txtDate.text = convertDateFormat(formattedDate)
        mViewBinding.tvTitle.text = titleVideo
        mViewBinding.txtAuthor.text = authorVideo
        if (typeGenerateSummary == "TYPE_HISTORY") {
            // Overwrites Globals.quiz with the stored quiz, which may be null.
            Globals.quiz = Globals.videoData?.quizs
            if (Globals.quiz == null) {
                dismissLayoutContent()
            } else {
                initializeQuestions()
                setupSeekBar()
                setupAnswerClickListeners()
                showLayoutContent()
            }
        } else {
            dismissLayoutContent()
        }
    }

    /**
     * Next shows the current result for half a second, then advances, or finishes on the last
     * shown question.
     */
    private fun onClickContinue() {
        mViewBinding.btnNext.setOnClickListener {
            if (isProcessingClick) return@setOnClickListener // Prevent double-clicks
            if (isClickItem) return@setOnClickListener
            if (isClickPre) return@setOnClickListener
            isClickNext = true
            isProcessingClick = true
            // Check if the current question has been answered; if not, set selectedAnswerIndex to the value from answersState if available.
            if (answersState.size > position && selectedAnswerIndex == -1) {
                selectedAnswerIndex = answersState[position]
            }

            // For a skipped question this is -1, so checkAnswer returns false and the else branch
            // passes -1 to updateUIForCorrectAnswer, which ignores it.
            val isCorrect = checkAnswer(position, selectedAnswerIndex)
            val keyAnswer = mCurrentQuiz?.listQuestion?.getOrNull(position)?.keyAnswer ?: -1
            if (!isCorrect && selectedAnswerIndex != -1) {
                updateUIForIncorrectAnswer(selectedAnswerIndex)
                updateUIForCorrectAnswer(keyAnswer)
            } else {
                updateUIForCorrectAnswer(selectedAnswerIndex)
            }
            // Update the answersState with the user's answer at the current position
            if (answersState.size > position) {
                answersState[position] = selectedAnswerIndex
            } else {
                answersState.add(selectedAnswerIndex)
            }

            // The delay lets the result colours show before the page changes.
            Handler(Looper.getMainLooper()).postDelayed({
                val lastIndex = (listQuiz?.size ?: 0) - 1
                // Reaching the end saves instead of advancing. The flags below are still cleared.
                if (position == lastIndex) {
                    finishQuiz()
                } else {
                    position++
                    getQuestion(position)
                    updateIndicator(position)
                    // Reset quiz state before applying previous answers
                    resetQuiz()
                    // Update the UI to reflect the user's previous answer
                    if (answersState.size > position) {
                        selectedAnswerIndex =
                            answersState[position]  // Load the previous answer into selectedAnswerIndex
                        val keyAnswer =
                            mCurrentQuiz?.listQuestion?.getOrNull(position)?.keyAnswer ?: -1
                        if (selectedAnswerIndex != -1) {
                            if (selectedAnswerIndex == keyAnswer) {
                                updateUIForCorrectAnswer(selectedAnswerIndex)
                            } else {
                                updateUIForIncorrectAnswer(selectedAnswerIndex)
                                updateUIForCorrectAnswer(keyAnswer)
                            }
                        }
                    }
                }

                // Cleared only after the delayed step, so repeated presses within 500 ms are
                // dropped.
                isProcessingClick = false
                isClickNext = false
            }, 500) // Adjust delay as needed
        }
    }

    /**
     * The seek bar max is the time limit in seconds (minutes times 60), and it is disabled so it
     * cannot be dragged.
     */
    private fun setupSeekBar() {
        val regex = Regex("\\d+")
        try {
            val numberAsString = regex.find(mCurrentQuiz?.time.toString())?.value
            val number = numberAsString?.toIntOrNull()
            if (number != null) {
                mViewBinding.seeker.max = number * 60
                mViewBinding.seeker.isEnabled = false
            }
            // Starts even when no number was found, in which case max keeps its previous value.
            startUpdatingCallbackWithPosition()
        } catch (e: NullPointerException) {
            // Failures are only reported to Crashlytics and the quiz continues.
            Firebase.crashlytics.recordException(e)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun onClickPrevious() {
        mViewBinding.btnPrevious.setOnClickListener {
            // Does nothing on the first question or while Next's delayed step is pending.
            if (position <= 0 || isClickNext) return@setOnClickListener
            if (isProcessingClickPre) return@setOnClickListener
            isProcessingClickPre = true
            isClickPre = true
            // Save the current selected answer before decrementing
            if (answersState.size > position) {
                answersState[position] = selectedAnswerIndex  // Save the current selection
            } else {
                answersState.add(selectedAnswerIndex)  // Save the current selection
            }
            // Proceed to the previous question
            position--
            Handler(Looper.getMainLooper()).postDelayed({
                getQuestion(position)
                updateIndicator(position)
                resetQuiz()

                // Prepare for the new question display
                if (answersState.size > position) {
                    // Restores the earlier choice and its colours, which also blocks re-tapping
                    // because the value is not -1.
                    selectedAnswerIndex = answersState[position]  // Get the user's previous selection
                    // Uses get, not getOrNull, unlike the Next handler.
                    val keyAnswer = mCurrentQuiz?.listQuestion?.get(position)?.keyAnswer ?: -1
                    if (selectedAnswerIndex != -1) {
                        if (selectedAnswerIndex == keyAnswer) {
                            updateUIForCorrectAnswer(selectedAnswerIndex)
                        } else {
                            updateUIForIncorrectAnswer(selectedAnswerIndex)
                            updateUIForCorrectAnswer(keyAnswer)
                        }
                    }
                }
                // Reflects the new position. At 0 the button is dimmed again.
                updatePreviousButtonAlpha()
                isClickPre = false
                isProcessingClickPre = false
            }, 500)  // Adjust delay as needed for UI updates if necessary
        }
    }

    private fun setupView() {
        // When generation fails, the dialog retries with the same video arguments, provided the
        // network is available.
        mViewModel.showErrorQuiz.observe(this) {
            if (it == true) {
                ComponentDialog.showDialogWrong(this@PlayingQuizActivity) {
                    if (!isNetworkAvailable(this@PlayingQuizActivity)) {
                        ComponentDialog.showDialogNoInternet(this@PlayingQuizActivity)
                    } else {
                        mViewModel.apiQuizVideo(videoId, titleVideo, captions, lang)
                    }
                }
            }
        }
        // The callback checks the network before it requests a quiz. In history mode it sets
        // Globals.isGenerateHistory first.
        createQuiz = CreateQuizView(this, mViewBinding) {
            if (!isNetworkAvailable(this@PlayingQuizActivity)) {
                ComponentDialog.showDialogNoInternet(this@PlayingQuizActivity)
            } else {
                if (!isNetworkAvailable(this@PlayingQuizActivity)) {
                    ComponentDialog.showDialogNoInternet(this@PlayingQuizActivity)
                } else {
                    if (typeGenerateSummary == "TYPE_HISTORY") {
                        Globals.isGenerateHistory = true
                    }
                    mViewModel.apiQuizVideo(videoId, titleVideo, captions, lang)
                }
            }
        }.apply { setup() }
        // Listeners are registered once. Their handlers read position and answersState when
        // clicked, so they work with quizzes that arrive later.
        onClickBack()
        onClickContinue()
        onClickPrevious()
        // Runs after initControls has filled listQuiz through onSetTitleVideo, so the page count
        // matches the loaded questions.
        setupIndicator()
    }

    /**
     * Supplies the binding that BaseActivity exposes as mViewBinding.
     */
    override fun getViewBinding(): ActivityPlayingQuizBinding {
        return ActivityPlayingQuizBinding.inflate(layoutInflater)
    }

    /**
     * Both forward to createQuiz, so they need setupView to have run.
     */
    override fun hideGenerate() {
        createQuiz.showGenerating(false)
    }

    override fun showGenerate() {
        createQuiz.showGenerating(true)
    }


    /**
     * Lets the DI component inject this activity's dependencies.
     */
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Order matters. The navigator is set first so that view model callbacks reach this activity.
     * listQuiz must exist before onSetTitleVideo, because initializeQuestions appends through
     * listQuiz?. and would silently load nothing. setupView comes last so the indicator sees the
     * loaded questions.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.navigator = this
        listQuiz = arrayListOf()
        onSetTitleVideo()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer task so it does not keep posting after the activity is gone.
        stopUpdatingCallbackWithPosition()
    }

    /**
     * A null quiz is ignored and the generate view stays. Otherwise the quiz is stored in
     * Globals.quiz first, because initializeQuestions reads it from there.
     */
    override fun genQuizSuccess(quiz: Quiz?) {
        if (quiz != null) {
            showInAppReview(this)
            Globals.quiz = quiz
            mViewBinding.layoutGen.visibility = View.GONE
            mViewBinding.layoutLoading.visibility = View.GONE
            initializeQuestions()
            setupSeekBar()
            setupAnswerClickListeners()
            // The indicator was set up before the quiz came, with no page.
            setupIndicator()
            // The body is shown only after the questions, timer and listeners are ready.
            mViewBinding.layoutBody.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the data to logEvent under a fixed event name.
     */
    override fun logEventQuiz(data: String) {
        logEvent(this, "event_create_quiz", data)
    }
}
