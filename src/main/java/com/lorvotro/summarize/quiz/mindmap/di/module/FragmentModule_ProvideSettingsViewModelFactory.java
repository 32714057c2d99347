/*
 * Supplies SettingsViewModel objects through FragmentModule.provideSettingsViewModel, the
 * fragment-level binding of the same view model type, fed a DataManager and a SchedulerProvider
 * resolved when get() runs.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideSettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final FragmentModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the references without checking them; a null module or provider only fails once get()
   * runs.
   */
  public FragmentModule_ProvideSettingsViewModelFactory(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are evaluated left to right, so the DataManager is fetched before the
    // SchedulerProvider.
    return provideSettingsViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideSettingsViewModelFactory create(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideSettingsViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static SettingsViewModel provideSettingsViewModel(FragmentModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null return from the module raises NullPointerException rather than reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsViewModel(dataManager, schedulerProvider));
  }
}
