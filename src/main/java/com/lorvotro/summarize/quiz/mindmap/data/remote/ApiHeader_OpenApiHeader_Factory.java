/*
 * Supplies ApiHeader.OpenApiHeader objects to Dagger. get() reads the key string from its provider
 * at call time and passes it to newInstance, which constructs the header. Nothing is cached here,
 * so each get() returns a new header built from whatever the provider returns at that moment.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_OpenApiHeader_Factory implements Factory<ApiHeader.OpenApiHeader> {
  private final Provider<String> openApiKeyProvider;

  public ApiHeader_OpenApiHeader_Factory(Provider<String> openApiKeyProvider) {
    this.openApiKeyProvider = openApiKeyProvider;
  }

  @Override
  public ApiHeader.OpenApiHeader get() {
    return newInstance(openApiKeyProvider.get());
  }

  public static ApiHeader_OpenApiHeader_Factory create(Provider<String> openApiKeyProvider) {
    return new ApiHeader_OpenApiHeader_Factory(openApiKeyProvider);
  }

  public static ApiHeader.OpenApiHeader newInstance(String openApiKey) {
    return new ApiHeader.OpenApiHeader(openApiKey);
  }
}
