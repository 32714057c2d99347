/*
 * Supplies MindMapViewModel objects by reading a DataManager and a SchedulerProvider from their
 * providers and passing them to ActivityModule.provideMindMapViewModel. No instance is held, so
 * every get() asks the module again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideMindMapViewModelFactory implements Factory<MindMapViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideMindMapViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ActivityModule_ProvideMindMapViewModelFactory create(
      ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideMindMapViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static MindMapViewModel provideMindMapViewModel(
      ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMindMapViewModel(dataManager, schedulerProvider));
  }

  @Override
  public MindMapViewModel get() {
    // Dependencies are fetched at call time, so their sharing follows the passed providers'
    // caching.
    return provideMindMapViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }
}
