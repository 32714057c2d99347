/*
 * View model for the premium screen; it only passes its data manager and scheduler provider to
 * BaseViewModel.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class PremiumViewModel(dataManager: DataManager,schedulerProvider: SchedulerProvider) : BaseViewModel<PremiumNavigator>(dataManager, schedulerProvider) {


}
