/*
 * Supplies CongratulationViewModel objects: get() takes a DataManager and a SchedulerProvider from
 * the stored providers and hands them, with the stored module, to
 * ActivityModule.provideCongratulationViewModel. Nothing is kept between calls, so each get() runs
 * the module method again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideCongratulationViewModelFactory implements Factory<CongratulationViewModel> {
    private final ActivityModule module;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ActivityModule_ProvideCongratulationViewModelFactory(ActivityModule module,
                                                                Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Does the same as the constructor; all three arguments are stored as given.
     */
    public static ActivityModule_ProvideCongratulationViewModelFactory create(
            ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ActivityModule_ProvideCongratulationViewModelFactory(module, dataManagerProvider, schedulerProvider);
    }

    public static CongratulationViewModel provideCongratulationViewModel(
            ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // A null result from the module throws NullPointerException here rather than being
        // returned.
        return Preconditions.checkNotNullFromProvides(instance.provideCongratulationViewModel(dataManager, schedulerProvider));
    }

    @Override
    public CongratulationViewModel get() {
        // Providers are read at call time, not at construction, so they may be ready later than
        // this factory is built.
        return provideCongratulationViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
    }
}
