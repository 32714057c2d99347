/*
 * Supplies a String binding by calling AppModule.provideOpenApiKeyKey on each get(), with no other
 * dependencies.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOpenApiKeyKeyFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideOpenApiKeyKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideOpenApiKeyKey(module);
  }

  public static AppModule_ProvideOpenApiKeyKeyFactory create(AppModule module) {
    return new AppModule_ProvideOpenApiKeyKeyFactory(module);
  }

  public static String provideOpenApiKeyKey(AppModule instance) {
    // A null string from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenApiKeyKey());
  }
}
