/*
 * Settings view model that holds no state of its own and passes its data manager and scheduler
 * provider to BaseViewModel.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SettingsViewModel(
    dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<SettingsNavigator>(dataManager, schedulerProvider)
