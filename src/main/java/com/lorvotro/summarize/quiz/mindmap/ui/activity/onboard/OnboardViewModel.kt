/*
 * Provides the onboarding view model, which passes its data manager and scheduler provider to
 * BaseViewModel and adds no behaviour of its own.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class OnboardViewModel(dataManager: DataManager,
                       schedulerProvider: SchedulerProvider
) : BaseViewModel<OnboardNavigator>(dataManager, schedulerProvider) {
}
