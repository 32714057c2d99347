/*
 * Passes its DataManager and SchedulerProvider to BaseViewModel, bound to MainNavigator, and adds
 * no state or behavior of its own.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class MainViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<MainNavigator>(dataManager, schedulerProvider) {

}
