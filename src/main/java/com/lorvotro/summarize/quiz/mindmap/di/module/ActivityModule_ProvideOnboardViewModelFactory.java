/*
 * Supplies OnboardViewModel objects by handing a DataManager and a SchedulerProvider, each fetched
 * from its own Provider at get() time, to ActivityModule.provideOnboardViewModel.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideOnboardViewModelFactory implements Factory<OnboardViewModel> {
  private final ActivityModule module;

  /**
   * Kept unresolved, so building this factory does not need a DataManager to exist yet; it is only
   * asked for inside get().
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideOnboardViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OnboardViewModel get() {
    // Java evaluates arguments left to right, so the DataManager is fetched before the
    // SchedulerProvider, and both providers and the module are consulted again on every call.
    return provideOnboardViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityModule_ProvideOnboardViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideOnboardViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static OnboardViewModel provideOnboardViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws NullPointerException if the module method returns null, so get() never hands out a
    // null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardViewModel(dataManager, schedulerProvider));
  }
}
