/*
 * Factory for SchedulerProvider. It has no dependencies, and because the binding is unscoped every
 * injection point gets a separate AppSchedulerProvider.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SchedulerProvider; each get() calls the module again.
 */
public final class AppModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public AppModule_ProvideSchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static AppModule_ProvideSchedulerProviderFactory create(AppModule module) {
    return new AppModule_ProvideSchedulerProviderFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException before reaching the caller.
   */
  public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}
