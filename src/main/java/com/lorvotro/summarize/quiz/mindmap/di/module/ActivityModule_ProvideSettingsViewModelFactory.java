/*
 * Hands out SettingsViewModel objects built by ActivityModule.provideSettingsViewModel from a
 * DataManager and a SchedulerProvider that are fetched from their providers only when get() runs.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Resolved lazily, after the DataManager, because of argument order in get().
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideSettingsViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Delegates to the static method so that the provider path and the direct path share a single
    // construction and null check.
    return provideSettingsViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvideSettingsViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideSettingsViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static SettingsViewModel provideSettingsViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsViewModel(dataManager, schedulerProvider));
  }
}
