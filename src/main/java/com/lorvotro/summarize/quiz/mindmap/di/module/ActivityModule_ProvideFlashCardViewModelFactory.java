/*
 * Supplies FlashCardViewModel objects by reading a DataManager and a SchedulerProvider from their
 * providers and passing them to ActivityModule.provideFlashCardViewModel. The factory keeps no
 * instance, so every get() asks the module again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideFlashCardViewModelFactory implements Factory<FlashCardViewModel> {
    private final ActivityModule module;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ActivityModule_ProvideFlashCardViewModelFactory(ActivityModule module,
                                                           Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ActivityModule_ProvideFlashCardViewModelFactory create(
            ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ActivityModule_ProvideFlashCardViewModelFactory(module, dataManagerProvider, schedulerProvider);
    }

    public static FlashCardViewModel provideFlashCardViewModel(
            ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // Callable without a factory instance; a null from the module throws NullPointerException
        // instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideFlashCardViewModel(dataManager, schedulerProvider));
    }

    @Override
    public FlashCardViewModel get() {
        // Dependencies come from the providers on each call, so whether two view models share them
        // depends on those providers' caching.
        return provideFlashCardViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
    }
}
