/*
 * Supplies LanguageViewModel objects: get() reads a DataManager and a SchedulerProvider from their
 * providers and hands them to ActivityModule.provideLanguageViewModel. The factory caches nothing,
 * so each get() calls the module again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideLanguageViewModelFactory implements Factory<LanguageViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideLanguageViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ActivityModule_ProvideLanguageViewModelFactory create(
      ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideLanguageViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static LanguageViewModel provideLanguageViewModel(
      ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageViewModel(dataManager, schedulerProvider));
  }

  @Override
  public LanguageViewModel get() {
    // Providers are read on every call, so whether instances share dependencies depends on those
    // providers.
    return provideLanguageViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }
}
