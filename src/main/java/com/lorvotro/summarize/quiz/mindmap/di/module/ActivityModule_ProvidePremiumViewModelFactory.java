/*
 * Produces PremiumViewModel objects on request: get() pulls a DataManager and a SchedulerProvider
 * from their providers and asks ActivityModule.providePremiumViewModel to assemble the view model.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePremiumViewModelFactory implements Factory<PremiumViewModel> {
  /**
   * The same module object serves every get() call; it alone decides how the view model is
   * constructed from the two dependencies.
   */
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvidePremiumViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Each call goes through the module again, so this factory adds no caching of its own.
    return providePremiumViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvidePremiumViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvidePremiumViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static PremiumViewModel providePremiumViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Guards the module's result: a null return throws NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumViewModel(dataManager, schedulerProvider));
  }
}
