/*
 * Factory for the DbHelper binding. get() takes an AppDbHelper from its provider and returns it
 * through AppModule.provideDbHelper, typed as the DbHelper interface.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppDbHelper as the DbHelper.
 */
public final class AppModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final AppModule module;

  private final Provider<AppDbHelper> appDbHelperProvider;

  public AppModule_ProvideDbHelperFactory(AppModule module, Provider<AppDbHelper> appDbHelperProvider) {
    this.module = module;
    this.appDbHelperProvider = appDbHelperProvider;
  }

  @Override
  public DbHelper get() {
    // The provider is consulted on each call. Keeping one DbHelper relies on the component's
    // Singleton wrapping.
    return provideDbHelper(module, appDbHelperProvider.get());
  }

  public static AppModule_ProvideDbHelperFactory create(AppModule module, Provider<AppDbHelper> appDbHelperProvider) {
    return new AppModule_ProvideDbHelperFactory(module, appDbHelperProvider);
  }

  /**
   * Static form for callers that already hold an AppDbHelper. A null return throws
   * NullPointerException.
   */
  public static DbHelper provideDbHelper(AppModule instance, AppDbHelper appDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDbHelper(appDbHelper));
  }
}
