/*
 * Supplies HistoryViewModel objects by reading a DataManager and a SchedulerProvider from their
 * providers and passing them to ActivityModule.provideHistoryViewModel. Nothing is cached, so each
 * get() runs the module method again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideHistoryViewModelFactory implements Factory<HistoryViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideHistoryViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ActivityModule_ProvideHistoryViewModelFactory create(
      ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideHistoryViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static HistoryViewModel provideHistoryViewModel(
      ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module throws NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryViewModel(dataManager, schedulerProvider));
  }

  @Override
  public HistoryViewModel get() {
    // Dependencies are fetched at call time, so their sharing follows the caching of the passed
    // providers.
    return provideHistoryViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }
}
