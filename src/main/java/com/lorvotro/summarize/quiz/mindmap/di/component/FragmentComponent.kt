/*
 * Dagger generates an injector for the three listed fragments, combining FragmentModule bindings
 * with the DataManager and SchedulerProvider that AppComponent exposes.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component

import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryFragment
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {

    /**
     * Each fragment needs an overload taking its concrete type.
     */
    fun inject(historyFragment: HistoryFragment)

    fun inject(settingsFragment: SettingsFragment)

    fun inject(summaryFragment: SummaryFragment)

}
