/*
 * Builds PlayingQuizViewModel objects for injection by resolving a DataManager and a
 * SchedulerProvider from their providers and passing both to
 * ActivityModule.providePlayingQuizViewModel.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.PlayingQuizViewModel;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePlayingQuizViewModelFactory implements Factory<PlayingQuizViewModel> {
  private final ActivityModule module;

  /**
   * Queried once per get() call; whether that yields a shared or a fresh DataManager depends on
   * how the provider was bound.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityModule_ProvidePlayingQuizViewModelFactory(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlayingQuizViewModel get() {
    return providePlayingQuizViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the three references and resolves nothing.
   */
  public static ActivityModule_ProvidePlayingQuizViewModelFactory create(ActivityModule module,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityModule_ProvidePlayingQuizViewModelFactory(module, dataManagerProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies skip the providers and go straight to the
   * module.
   */
  public static PlayingQuizViewModel providePlayingQuizViewModel(ActivityModule instance,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePlayingQuizViewModel(dataManager, schedulerProvider));
  }
}
