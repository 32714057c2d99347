/*
 * Supplies GenerateViewModel objects: get() reads a DataManager and a SchedulerProvider from their
 * providers and passes them to ActivityModule.provideGenerateViewModel. No instance is cached, so
 * each get() calls the module again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideGenerateViewModelFactory implements Factory<GenerateViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideGenerateViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ActivityModule_ProvideGenerateViewModelFactory create(
      ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideGenerateViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static GenerateViewModel provideGenerateViewModel(
      ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGenerateViewModel(dataManager, schedulerProvider));
  }

  @Override
  public GenerateViewModel get() {
    // Providers are read on each call, so sharing of DataManager and SchedulerProvider depends on
    // how they cache.
    return provideGenerateViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }
}
