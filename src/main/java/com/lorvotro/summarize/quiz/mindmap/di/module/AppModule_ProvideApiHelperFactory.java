/*
 * Dagger factory for the ApiHelper binding. get() takes an AppApiHelper from its provider and
 * passes it through AppModule.provideApiHelper, which returns the same object typed as the
 * interface.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper;
import com.lorvotro.summarize.quiz.mindmap.data.remote.AppApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppApiHelper as the ApiHelper.
 */
public final class AppModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final AppModule module;

  private final Provider<AppApiHelper> appApiHelperProvider;

  public AppModule_ProvideApiHelperFactory(AppModule module, Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // The provider is asked on every call. This factory caches nothing, so any sharing comes from
    // how the component wraps it.
    return provideApiHelper(module, appApiHelperProvider.get());
  }

  public static AppModule_ProvideApiHelperFactory create(AppModule module, Provider<AppApiHelper> appApiHelperProvider) {
    return new AppModule_ProvideApiHelperFactory(module, appApiHelperProvider);
  }

  /**
   * Static form for callers that already hold the argument. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static ApiHelper provideApiHelper(AppModule instance, AppApiHelper appApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiHelper(appApiHelper));
  }
}
