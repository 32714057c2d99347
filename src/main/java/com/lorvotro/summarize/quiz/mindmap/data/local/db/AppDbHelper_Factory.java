/*
 * Dagger factory for AppDbHelper: each get() call takes a database from the provider and builds a
 * new helper around it.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
  private final Provider<AppDatabase> mAppDatabaseProvider;

  public AppDbHelper_Factory(Provider<AppDatabase> mAppDatabaseProvider) {
    this.mAppDatabaseProvider = mAppDatabaseProvider;
  }

  @Override
  public AppDbHelper get() {
    return newInstance(mAppDatabaseProvider.get());
  }

  public static AppDbHelper_Factory create(Provider<AppDatabase> mAppDatabaseProvider) {
    return new AppDbHelper_Factory(mAppDatabaseProvider);
  }

  // Builds a helper directly from a database the caller already holds, without going through the
  // provider.
  public static AppDbHelper newInstance(AppDatabase mAppDatabase) {
    return new AppDbHelper(mAppDatabase);
  }
}
