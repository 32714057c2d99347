/*
 * Builds ApiHeader objects for Dagger. get() takes an OpenApiHeader from the injected provider and
 * passes it to newInstance, which calls the ApiHeader constructor, so each get() returns a new
 * ApiHeader. create() wraps a provider in a new factory.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  private final Provider<ApiHeader.OpenApiHeader> openApiHeaderProvider;

  public ApiHeader_Factory(Provider<ApiHeader.OpenApiHeader> openApiHeaderProvider) {
    this.openApiHeaderProvider = openApiHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    return newInstance(openApiHeaderProvider.get());
  }

  public static ApiHeader_Factory create(
      Provider<ApiHeader.OpenApiHeader> openApiHeaderProvider) {
    return new ApiHeader_Factory(openApiHeaderProvider);
  }

  public static ApiHeader newInstance(ApiHeader.OpenApiHeader openApiHeader) {
    return new ApiHeader(openApiHeader);
  }
}
