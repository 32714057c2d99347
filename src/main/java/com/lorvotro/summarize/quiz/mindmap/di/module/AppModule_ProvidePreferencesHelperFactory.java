/*
 * Factory for the PreferencesHelper binding. get() takes an AppPreferencesHelper from its provider
 * and passes it through AppModule.providePreferencesHelper, which returns the same object as the
 * interface.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.local.pref.AppPreferencesHelper;
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppPreferencesHelper as the PreferencesHelper.
 */
public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  /**
   * Yields the concrete helper that the graph knows how to build. Its own dependencies are
   * resolved by that provider, not by this factory.
   */
  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module, Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    this.module = module;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Asks the provider on every call and keeps nothing, so the Singleton wrapper in the component
    // decides whether callers share one instance.
    return providePreferencesHelper(module, appPreferencesHelperProvider.get());
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module, Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, appPreferencesHelperProvider);
  }

  /**
   * Static form for callers that already hold the helper. A null return throws
   * NullPointerException instead of being injected.
   */
  public static PreferencesHelper providePreferencesHelper(AppModule instance, AppPreferencesHelper appPreferencesHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesHelper(appPreferencesHelper));
  }
}
