/*
 * Produces AppApiHelper objects for Dagger. Each get() obtains an ApiHeader from the provider and
 * builds a new AppApiHelper around it through newInstance. create() is the static way to wrap a
 * provider in this factory.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiHeader> mApiHeaderProvider;

  public AppApiHelper_Factory(Provider<ApiHeader> mApiHeaderProvider) {
    this.mApiHeaderProvider = mApiHeaderProvider;
  }

  @Override
  public AppApiHelper get() {
    return newInstance(mApiHeaderProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiHeader> mApiHeaderProvider) {
    return new AppApiHelper_Factory(mApiHeaderProvider);
  }

  public static AppApiHelper newInstance(ApiHeader mApiHeader) {
    return new AppApiHelper(mApiHeader);
  }
}
