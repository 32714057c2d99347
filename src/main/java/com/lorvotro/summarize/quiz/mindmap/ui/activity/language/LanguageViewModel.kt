/*
 * Language screen view model that hands its data manager and scheduler provider to BaseViewModel
 * and adds no state or methods.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class LanguageViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : 
    BaseViewModel<LanguageNavigator>(dataManager, schedulerProvider)
