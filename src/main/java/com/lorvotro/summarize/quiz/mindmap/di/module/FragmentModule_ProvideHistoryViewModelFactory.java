/*
 * Produces HistoryViewModel objects through FragmentModule rather than ActivityModule, passing it
 * a DataManager and a SchedulerProvider that get() resolves from their providers.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideHistoryViewModelFactory implements Factory<HistoryViewModel> {
  private final FragmentModule module;

  /**
   * Resolved only inside get(), never in the constructor, so this factory can exist before its
   * dependencies do.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentModule_ProvideHistoryViewModelFactory(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Consults both providers and the module again on every call; the factory keeps no result.
    return provideHistoryViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideHistoryViewModelFactory create(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideHistoryViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static HistoryViewModel provideHistoryViewModel(FragmentModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws NullPointerException when the module method returns null, so the view model handed
    // out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryViewModel(dataManager, schedulerProvider));
  }
}
