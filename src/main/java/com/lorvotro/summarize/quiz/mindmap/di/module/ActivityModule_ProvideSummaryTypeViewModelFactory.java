/*
 * Supplies SummaryTypeViewModel objects: get() resolves a DataManager and a SchedulerProvider from
 * their providers and forwards them to ActivityModule.provideSummaryTypeViewModel, which performs
 * the actual construction.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSummaryTypeViewModelFactory implements Factory<SummaryTypeViewModel> {
  private final ActivityModule module;

  /**
   * Not consulted at construction time, only inside get(), so its own dependencies may still be
   * unresolved when this factory is built.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideSummaryTypeViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SummaryTypeViewModel get() {
    // Re-runs the module method on every call; no instance is remembered between calls.
    return provideSummaryTypeViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvideSummaryTypeViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideSummaryTypeViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static SummaryTypeViewModel provideSummaryTypeViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Converts a null module result into a NullPointerException so injection sites always see a
    // value.
    return Preconditions.checkNotNullFromProvides(instance.provideSummaryTypeViewModel(dataManager, schedulerProvider));
  }
}
