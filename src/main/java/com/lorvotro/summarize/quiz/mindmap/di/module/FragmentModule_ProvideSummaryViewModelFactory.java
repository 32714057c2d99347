/*
 * Builds SummaryViewModel objects by passing a DataManager and a SchedulerProvider, resolved from
 * their providers, to FragmentModule.provideSummaryViewModel, the fragment-level binding of that
 * type.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideSummaryViewModelFactory implements Factory<SummaryViewModel> {
  private final FragmentModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Keeps the providers unresolved until get(), so constructing this factory triggers no
   * dependency lookup.
   */
  public FragmentModule_ProvideSummaryViewModelFactory(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SummaryViewModel get() {
    // Every call re-queries both providers and the module, so whether instances are shared depends
    // on their bindings.
    return provideSummaryViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FragmentModule_ProvideSummaryViewModelFactory create(FragmentModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FragmentModule_ProvideSummaryViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static SummaryViewModel provideSummaryViewModel(FragmentModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSummaryViewModel(dataManager, schedulerProvider));
  }
}
