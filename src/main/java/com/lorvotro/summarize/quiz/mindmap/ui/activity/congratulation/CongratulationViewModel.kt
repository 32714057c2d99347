/*
 * Loads a quiz's saved learning history on the IO scheduler and gives it to the navigator on the
 * UI scheduler.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.AppLogger
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class CongratulationViewModel(
    dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<CongratulationNavigator>(dataManager, schedulerProvider) {

    fun getLearningHistory(quizId: Int) {
        // Nothing is subscribed while compositeDisposable is null, and a result that arrives with
        // no navigator set is dropped. Errors are only logged, so the screen keeps its default
        // badges.
        compositeDisposable?.add(
            dataManager.getQuizLearningHistory(quizId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    navigator?.getHistorySuccess(it)
                }) { throwable -> AppLogger.d(throwable, throwable.message) })
    }
}
