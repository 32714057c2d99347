/*
 * Passes the data manager and scheduler provider to BaseViewModel, typed to SummaryTypeNavigator,
 * and adds no state or methods.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SummaryTypeViewModel (dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<SummaryTypeNavigator>(dataManager, schedulerProvider)
