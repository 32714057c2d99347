/*
 * Factory for the DatabaseInfo-qualified String. get() asks AppModule.provideDatabaseName each
 * time, and that fixed name is what the AppDatabase factory hands to Room.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the database file name from provideDatabaseName.
 */
public final class AppModule_ProvideDatabaseNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideDatabaseNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDatabaseName(module);
  }

  public static AppModule_ProvideDatabaseNameFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseNameFactory(module);
  }

  /**
   * Static form for inlined calls. A null from the module becomes a NullPointerException.
   */
  public static String provideDatabaseName(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseName());
  }
}
