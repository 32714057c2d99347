/*
 * Builds SummaryViewModel objects for injection by passing a DataManager and a SchedulerProvider,
 * fetched from their providers, to ActivityModule.provideSummaryViewModel.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSummaryViewModelFactory implements Factory<SummaryViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Records the module and both providers without calling any of them; all work is deferred to
   * get().
   */
  public ActivityModule_ProvideSummaryViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SummaryViewModel get() {
    // The DataManager is resolved first and the SchedulerProvider second, then both go to the
    // module.
    return provideSummaryViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvideSummaryViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideSummaryViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static SummaryViewModel provideSummaryViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSummaryViewModel(dataManager, schedulerProvider));
  }
}
