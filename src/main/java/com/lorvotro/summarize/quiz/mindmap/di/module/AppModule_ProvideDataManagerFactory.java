/*
 * Factory for the DataManager binding. get() obtains an AppDataManager from its provider and hands
 * it to AppModule.provideDataManager, which returns it as the DataManager interface.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module;

import com.lorvotro.summarize.quiz.mindmap.data.AppDataManager;
import com.lorvotro.summarize.quiz.mindmap.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppDataManager as the DataManager.
 */
public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @Override
  public DataManager get() {
    // A new lookup runs on every call. The singleton behaviour comes from the component wrapping
    // this factory, not from the factory itself.
    return provideDataManager(module, appDataManagerProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module, Provider<AppDataManager> appDataManagerProvider) {
    return new AppModule_ProvideDataManagerFactory(module, appDataManagerProvider);
  }

  /**
   * Static form used when the argument is already at hand. A null result throws
   * NullPointerException instead of being injected.
   */
  public static DataManager provideDataManager(AppModule instance, AppDataManager appDataManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(appDataManager));
  }
}
