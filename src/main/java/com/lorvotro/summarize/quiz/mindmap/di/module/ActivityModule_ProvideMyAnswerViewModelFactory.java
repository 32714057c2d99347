/*
 * Supplies MyAnswerViewModel objects: get() reads a DataManager and a SchedulerProvider from their
 * providers and passes them to ActivityModule.provideMyAnswerViewModel. Nothing is cached, so each
 * get() runs the module method again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ActivityModule_ProvideMyAnswerViewModelFactory implements Factory<MyAnswerViewModel> {
  private final ActivityModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvideMyAnswerViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ActivityModule_ProvideMyAnswerViewModelFactory create(
      ActivityModule module, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvideMyAnswerViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  public static MyAnswerViewModel provideMyAnswerViewModel(
      ActivityModule instance, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMyAnswerViewModel(dataManager, schedulerProvider));
  }

  @Override
  public MyAnswerViewModel get() {
    // Providers are read on each call, so sharing of both dependencies depends on how they cache.
    return provideMyAnswerViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }
}
