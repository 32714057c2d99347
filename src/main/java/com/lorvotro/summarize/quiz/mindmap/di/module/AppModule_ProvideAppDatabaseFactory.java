/*
 * Factory behind the AppDatabase binding. get() reads the qualified database name and the context
 * from their providers, then has AppModule.provideAppDatabase build the Room database from them.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import android.content.Context;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Room database; each get() opens a new one, so the component keeps it as a singleton.
 */
public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  /**
   * Supplies the DatabaseInfo-qualified name, which is the file Room opens, not just any String in
   * the graph.
   */
  private final Provider<String> dbNameProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule module, Provider<String> dbNameProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.dbNameProvider = dbNameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Both providers are read on each call, just before the module builds the database.
    return provideAppDatabase(module, dbNameProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module, Provider<String> dbNameProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(module, dbNameProvider, contextProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException here instead of reaching
   * injected code.
   */
  public static AppDatabase provideAppDatabase(AppModule instance, String dbName, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(dbName, context));
  }
}
