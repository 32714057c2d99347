/*
 * Shows the result of a finished quiz: the score and a coloured badge for each of up to five
 * answers, plus buttons to review answers, return to the summary screen or play again.
 * initControls takes the quiz from Globals, reads the quiz id from the intent and asks
 * CongratulationViewModel for the saved learning history. The view model later calls back
 * getHistorySuccess on the UI scheduler, which fills in the score and colours. The replay button
 * forwards the video details read by getDataIntent, so they must be read before it is tapped.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityCongratulationBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class CongratulationActivity : BaseActivity<ActivityCongratulationBinding, CongratulationViewModel>(),
    CongratulationNavigator {

    /**
     * Taken from Globals.quiz in initControls; the My Answer button does nothing while this is
     * null.
     */
    private var mCurrentQuiz: Quiz? = null
    /**
     * These values are only kept so the replay button can pass them on; each is an empty string
     * when its extra is missing.
     */
    private var titleVideo = ""
    private var authorVideo = ""
    private var formattedDate = ""
    private var captions = ""
    private var lang = ""
    private var typeGenerateSummary = ""


    private fun getDataIntent() {
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        authorVideo = intent.getStringExtra("authorVideo") ?: ""
        formattedDate = intent.getStringExtra("formattedDate") ?: ""
        typeGenerateSummary = intent.getStringExtra("TYPE_GENERATE_SUMMARY") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        // Captions come from Globals, not the intent, but are still sent as an intent extra on
        // replay.
        captions = Globals.captions
    }

    /**
     * The listeners read the fields only when tapped, so calling getDataIntent after registering
     * them still fills the fields before any tap is handled.
     */
    private fun initClick() {
        setClickBack()
        setClickMyAnswer()
        setClickBackToHome()
        setClickPlayAgain()
        getDataIntent()
    }

    private fun setClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun setClickBackToHome() {
        mViewBinding.tvBackToHome.setOnClickListener {
            // The flag is set before leaving so the next screen can read it.
            Globals.isShowInterQuiz = true
            val intent = Intent(this@CongratulationActivity, SummaryActivity::class.java)
            // CLEAR_TOP removes any activities above an existing SummaryActivity in the task, and
            // finish closes this screen as well.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
            startActivity(intent)
            finish()
        }
    }

    private fun setClickMyAnswer() {
        mViewBinding.csMyAnswer.setOnClickListener {
            mCurrentQuiz?.let { _ ->
                val intent = Intent(this@CongratulationActivity, MyAnswerActivity::class.java)
                // Only the quiz id is passed; MyAnswerActivity must look up the rest itself.
                intent.putExtra("KEY_QUIZ_ID", mCurrentQuiz?.id)
                startActivity(intent)
            }
        }
    }


    private fun setClickPlayAgain() {
        mViewBinding.tvPlayAgain.setOnClickListener {
            Globals.isShowInterQuiz = true
            val intent =
                Intent(this@CongratulationActivity, PlayingQuizActivity::class.java)
            // These flags and finish replace this screen with a new quiz run instead of stacking
            // it.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            intent.putExtra("titleVideo", titleVideo)
            intent.putExtra("authorVideo", authorVideo)
            intent.putExtra("formattedDate", formattedDate)
            intent.putExtra("lang", lang)
            intent.putExtra("captions", captions)
            intent.putExtra("TYPE_GENERATE_SUMMARY", typeGenerateSummary)
            startActivity(intent)
            finish()
        }
    }

    override fun getViewBinding(): ActivityCongratulationBinding =
        ActivityCongratulationBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.navigator = this
        // Defaults to 0 when the extra is missing, and the history lookup still runs with that id.
        val quizId = intent.getIntExtra("KEY_QUIZ_ID", 0)

        // get current quiz
        mCurrentQuiz = Globals.quiz

        // The result comes back asynchronously through getHistorySuccess.
        mViewModel.getLearningHistory(quizId)
        initClick()

        // Mirror the back icon for right-to-left languages
        checkLanguageArab(mViewBinding.imgBack, this)

    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    // Shows the score and colours each answer by whether it matched the key answer
    override fun getHistorySuccess(history: QuizLearningHistory) {
        try {
            mViewBinding.txtScore.text = history.numOfCorrect.toString()
            // There are exactly five badge views, so an answer past the fifth throws
            // IndexOutOfBoundsException, which the catch records; colouring then stops at that
            // point.
            val viewList: List<TextView> = listOf(
                mViewBinding.answer1,
                mViewBinding.answer2,
                mViewBinding.answer3,
                mViewBinding.answer4,
                mViewBinding.answer5
            )
            // With no saved answers, all five badges show as failed.
            if (history.answers.isEmpty()) {
                for (i in viewList.indices) {
                    viewList[i].setBackgroundResource(R.drawable.custom_answer_failed)
                }
            } else {
                // Example: answers [2, -1, 0] with keys [2, 1, 3] make badge 1 success, badge 2
                // "nothing" with white text and badge 3 failed, while badges 4 and 5 keep their
                // layout defaults.
                for ((i, userAnswer) in history.answers.withIndex()) {
                    viewList[i].setBackgroundResource(
                        if (userAnswer ==
                            mCurrentQuiz?.listQuestion?.get(i)?.keyAnswer
                        ) R.drawable.custom_bg_success_dialog
                        else R.drawable.custom_answer_failed
                    )
                    // -1 overrides the background set just above, so a skipped question never
                    // shows as right or wrong.
                    if (userAnswer == -1) {
                        viewList[i].setBackgroundResource(R.drawable.custom_answer_nothing)
                        viewList[i].setTextColor(getColor(R.color.white))
                    }
                }
            }
        } catch (e: Exception) {
            // Badges updated before the failure keep their new colours.
            Firebase.crashlytics.recordException(e)
        }

    }

}
