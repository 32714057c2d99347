/*
 * Supplies Dagger with the summary, settings and history view models, each tied to the fragment
 * passed to the constructor. Every provide method builds a ViewModelProvider over that fragment,
 * so repeated requests during the fragment's lifetime return the same instance. The lambda given
 * to ViewModelProviderFactory builds a new view model from the injected DataManager and
 * SchedulerProvider only when none is stored yet.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module

import androidx.lifecycle.ViewModelProvider
import com.lorvotro.summarize.quiz.mindmap.ViewModelProviderFactory
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class FragmentModule {
    private lateinit var fragment: BaseFragment<*, *>

    constructor(fragment: BaseFragment<*, *>) {
        this.fragment = fragment
    }

    /**
     * A module built with this constructor leaves fragment unset, so calling any provide method
     * throws UninitializedPropertyAccessException.
     */
    constructor()

    @Provides
    fun provideSummaryViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): SummaryViewModel {
        // get is keyed by class, so each view model type keeps one instance per fragment.
        return ViewModelProvider(
            fragment, ViewModelProviderFactory(SummaryViewModel::class.java) {
                SummaryViewModel(dataManager, schedulerProvider)
            }
        ).get(SummaryViewModel::class.java)
    }



    @Provides
    fun provideSettingsViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): SettingsViewModel {
        return ViewModelProvider(
            fragment, ViewModelProviderFactory(SettingsViewModel::class.java) {
                SettingsViewModel(dataManager, schedulerProvider)
            }
        ).get(SettingsViewModel::class.java)
    }


    @Provides
    fun provideHistoryViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): HistoryViewModel {
        return ViewModelProvider(
            fragment, ViewModelProviderFactory(HistoryViewModel::class.java) {
                HistoryViewModel(dataManager, schedulerProvider)
            }
        ).get(HistoryViewModel::class.java)
    }


}
