/*
 * Supplies AIChatViewModel objects by taking a DataManager and a SchedulerProvider from their
 * providers and passing them to ActivityModule.provideAIChatViewModel. The factory holds no cache,
 * so each get() asks the module again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideAIChatViewModelFactory implements Factory<AIChatViewModel> {
    private final ActivityModule module;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ActivityModule_ProvideAIChatViewModelFactory(ActivityModule module,
                                                        Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ActivityModule_ProvideAIChatViewModelFactory create(
            ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ActivityModule_ProvideAIChatViewModelFactory(module, dataManagerProvider, schedulerProvider);
    }

    /**
     * Static path usable without a factory instance; a null from the module method throws
     * NullPointerException instead of reaching the caller.
     */
    public static AIChatViewModel provideAIChatViewModel(
            ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideAIChatViewModel(dataManager, schedulerProvider));
    }

    @Override
    public AIChatViewModel get() {
        // Both dependencies are fetched on every call, so sharing depends on how the passed
        // providers cache.
        return provideAIChatViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
    }
}
