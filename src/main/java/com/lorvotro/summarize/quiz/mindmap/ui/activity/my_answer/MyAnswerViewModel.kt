/*
 * Loads the stored learning history of one quiz on the io scheduler and delivers it to the
 * navigator on the ui scheduler. Errors are only logged, so the screen then gets no callback and
 * shows no list.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.AppLogger
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class MyAnswerViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<MyAnswerNavigator>(dataManager, schedulerProvider) {
    fun getLearningHistory(quizId: Int) {
        compositeDisposable?.add(
            dataManager.getQuizLearningHistory(quizId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The navigator is nullable, so if it was never set the result is dropped.
                    navigator?.getHistorySuccess(it)
                }, { throwable ->
                    AppLogger.d(throwable, throwable.message)
                })
        )
    }
}
