/*
 * Shows a read-only review of the answers a user gave to one quiz. On setup the screen takes the
 * quiz from Globals.quiz and asks MyAnswerViewModel for the stored learning history of the quiz id
 * passed in the intent. It builds the list only when the view model calls back through
 * getHistorySuccess. MyAnswerAdapter then pairs each question with the answer stored at the same
 * index.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMyAnswerBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent

class MyAnswerActivity: BaseActivity<ActivityMyAnswerBinding, MyAnswerViewModel>(), MyAnswerNavigator {
    private var mCurrentQuiz : Quiz ?= null

    private lateinit var mMyAnswerAdapter : MyAnswerAdapter
    private fun initClick() {
        setClickBack()
    }

    private fun initRecycleView(quizLearningHistory: QuizLearningHistory) {
        // Without a quiz or question list there is nothing to pair with the stored answers, so the
        // list stays empty.
        val questions = mCurrentQuiz?.listQuestion ?: return
        mMyAnswerAdapter =
            MyAnswerAdapter(this, questions as ArrayList<Question>, quizLearningHistory.answers as ArrayList<Int>)
        mViewBinding.rvMyAnswer.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvMyAnswer.adapter = mMyAnswerAdapter

    }

    private fun setClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
    }

    override fun getViewBinding(): ActivityMyAnswerBinding {
        return ActivityMyAnswerBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        // A missing extra falls back to id 0. The quiz is stored before the request, so it is
        // already in place when the history arrives.
        val quizId = intent.getIntExtra("KEY_QUIZ_ID", 0)
        mCurrentQuiz = Globals.quiz
        mViewModel.getLearningHistory(quizId)
        initClick()
        checkLanguageArab(mViewBinding.imgBack, this)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun getHistorySuccess(history: QuizLearningHistory) {
        initRecycleView(history)
    }
}
