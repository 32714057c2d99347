/*
 * Builds and holds the app-wide object graph: a caller gets a builder, supplies the Application,
 * and build creates one AppComponentImpl with a new AppModule. That component wires eleven
 * bindings, each a SwitchingProvider keyed by an integer id and wrapped in DoubleCheck, so the
 * first get() constructs the object and later calls return the same one. SwitchingProvider.get
 * reads the component's other provider fields, so asking for the DataManager pulls in the
 * database, preferences, API and Gson objects on demand. SchedulerProvider is the exception: it is
 * fetched from the module on every call.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component;

import android.app.Application;
import android.content.Context;

import com.lorvotro.summarize.quiz.mindmap.MyApplication;
import com.lorvotro.summarize.quiz.mindmap.data.AppDataManager;
import com.lorvotro.summarize.quiz.mindmap.data.DataManager;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDatabase;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper;
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.AppPreferencesHelper;
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper;
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHeader;
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper;
import com.lorvotro.summarize.quiz.mindmap.data.remote.AppApiHelper;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideApiHelperFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideAppDatabaseFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideContextFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideDataManagerFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideDatabaseNameFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideDbHelperFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideGsonFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideOpenApiKeyKeyFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvidePreferenceNameFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule_ProvideSchedulerProviderFactory;
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerAppComponent {
    /**
     * Private so instances come only through builder().
     */
    private DaggerAppComponent() {
    }

    /**
     * Returns a new Builder on each call; application must be set on it before build, or build
     * fails.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements AppComponent.Builder {
        /**
         * Stays null until application() is called; build checks it.
         */
        private Application application;

        @Override
        public Builder application(Application application) {
            // A null argument throws NullPointerException here, not later when case 2 first hands
            // the Application to the Context binding.
            this.application = (Application) Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application was never set. Calling build twice
            // yields two separate components, each with its own cached objects.
            Preconditions.checkBuilderRequirement(this.application,
                    Application.class);
            return new AppComponentImpl(new AppModule(), this.application);
        }
    }

    private static final class AppComponentImpl implements AppComponent {
        /**
         * Each Provider field is assigned once in initialize and wrapped in DoubleCheck, so it
         * yields one instance per component.
         */
        private Provider<Context> provideContextProvider;
        /**
         * Shared by every binding; SwitchingProvider and the helper methods below all call their
         * module methods against this one instance.
         */
        private final AppModule appModule;
        /**
         * Self reference handed to every SwitchingProvider so its get() can reach this component's
         * module, application and provider fields.
         */
        private final AppComponentImpl appComponentImpl = this;
        private final Application application;
        private Provider<AppDataManager> appDataManagerProvider;
        private Provider<AppDatabase> provideAppDatabaseProvider;
        private Provider<AppDbHelper> appDbHelperProvider;
        private Provider<DbHelper> provideDbHelperProvider;
        private Provider<PreferencesHelper> providePreferencesHelperProvider;
        private Provider<ApiHeader> apiHeaderProvider;
        private Provider<AppApiHelper> appApiHelperProvider;
        private Provider<ApiHelper> provideApiHelperProvider;
        private Provider<Gson> provideGsonProvider;
        private Provider<DataManager> provideDataManagerProvider;

        private AppComponentImpl(AppModule appModuleParam,
                                 Application applicationParam) {
            this.appModule = appModuleParam;
            this.application = applicationParam;
            // Runs last in the constructor so the fields are assigned before any get() can happen.
            initialize(appModuleParam, applicationParam);
        }

        /**
         * Creates a new AppPreferencesHelper from the cached Context and the module's preference
         * name on each call; its only caller is case 6, whose provider caches the result, so one
         * instance exists per component.
         */
        private AppPreferencesHelper appPreferencesHelper() {
            return new AppPreferencesHelper(provideContextProvider.get(),
                    AppModule_ProvidePreferenceNameFactory.providePreferenceName(appModule));
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModuleParam,
                                final Application applicationParam) {
            // Order here does not affect correctness: SwitchingProvider.get reads the fields only
            // when first called, after all eleven are assigned. Ids name the binding, not the
            // position, e.g. 5 is AppDatabase and 0 is DataManager.
            this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(appComponentImpl, 2));
            this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponentImpl, 5));
            this.appDbHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppDbHelper>(appComponentImpl, 4));
            this.provideDbHelperProvider = DoubleCheck.provider(new SwitchingProvider<DbHelper>(appComponentImpl, 3));
            this.providePreferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesHelper>(appComponentImpl, 6));
            this.apiHeaderProvider = DoubleCheck.provider(new SwitchingProvider<ApiHeader>(appComponentImpl, 9));
            this.appApiHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppApiHelper>(appComponentImpl, 8));
            this.provideApiHelperProvider = DoubleCheck.provider(new SwitchingProvider<ApiHelper>(appComponentImpl, 7));
            this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponentImpl, 10));
            this.appDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppDataManager>(appComponentImpl, 1));
            this.provideDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataManager>(appComponentImpl, 0));
        }

        /**
         * Builds the header from the module's key; only case 9 calls it, so the result lives
         * inside the single cached ApiHeader.
         */
        private ApiHeader.OpenApiHeader openApiHeader() {
            return new ApiHeader.OpenApiHeader(AppModule_ProvideOpenApiKeyKeyFactory.provideOpenApiKeyKey(appModule));
        }

        @Override
        public DataManager getDataManager() {
            // First call traced: id 0 needs id 1, which needs ids 2, 3, 6, 7 and 10; id 3 needs 4,
            // which needs 5, and 5 asks id 2 again and gets the Context already cached. Later
            // calls return the same DataManager and touch none of these.
            return provideDataManagerProvider.get();
        }

        @Override
        public SchedulerProvider getSchedulerProvider() {
            // Not cached: every call goes back to the module method, so whether callers share one
            // SchedulerProvider depends on AppModule.
            return AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule);
        }

        @Override
        public void inject(MyApplication app) {
        }

        /**
         * One Provider class serves all eleven bindings; the id fixed in initialize picks which
         * object get() builds.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case builds its object from other providers' get(), so dependencies resolve
                // recursively and are each cached by their own DoubleCheck wrapper.
                switch (id) {
                    case 0:
                        // com.lorvotro.summarize.quiz.mindmap.data.DataManager
                        return (T) AppModule_ProvideDataManagerFactory.provideDataManager(appComponentImpl.appModule, this.appComponentImpl.appDataManagerProvider.get());
                    // Pulls five collaborators, which triggers construction of the database,
                    // preferences and API chains if they do not exist yet.
                    case 1:
                        // com.lorvotro.summarize.quiz.mindmap.data.AppDataManager
                        return (T) new AppDataManager(this.appComponentImpl.provideContextProvider.get(), this.appComponentImpl.provideDbHelperProvider.get(), this.appComponentImpl.providePreferencesHelperProvider.get(), this.appComponentImpl.provideApiHelperProvider.get(), this.appComponentImpl.provideGsonProvider.get());
                    case 2:
                        // android.content.Context
                        return (T) AppModule_ProvideContextFactory.provideContext(appComponentImpl.appModule, appComponentImpl.application);
                    case 3:
                        // com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper
                        return (T) AppModule_ProvideDbHelperFactory.provideDbHelper(appComponentImpl.appModule, this.appComponentImpl.appDbHelperProvider.get());
                    case 4:
                        // com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper
                        return (T) new AppDbHelper(this.appComponentImpl.provideAppDatabaseProvider.get());
                    // The database name is read from the module each time this case runs, but it
                    // runs once because provider 5 caches its result.
                    case 5:
                        // com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDatabase
                        return (T) AppModule_ProvideAppDatabaseFactory.provideAppDatabase(appComponentImpl.appModule, AppModule_ProvideDatabaseNameFactory.provideDatabaseName(appComponentImpl.appModule), this.appComponentImpl.provideContextProvider.get());
                    case 6:
                        // com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper
                        return (T) AppModule_ProvidePreferencesHelperFactory.providePreferencesHelper(appComponentImpl.appModule, this.appComponentImpl.appPreferencesHelper());
                    // Chain: 7 needs 8, 8 needs 9, and 9 builds its header through openApiHeader.
                    case 7:
                        // com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper
                        return (T) AppModule_ProvideApiHelperFactory.provideApiHelper(appComponentImpl.appModule, this.appComponentImpl.appApiHelperProvider.get());
                    case 8:
                        // com.lorvotro.summarize.quiz.mindmap.data.remote.AppApiHelper
                        return (T) new AppApiHelper(this.appComponentImpl.apiHeaderProvider.get());
                    case 9:
                        // com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHeader
                        return (T) new ApiHeader(this.appComponentImpl.openApiHeader());
                    case 10:
                        // com.google.gson.Gson
                        return (T) AppModule_ProvideGsonFactory.provideGson(appComponentImpl.appModule);
                    default:
                        // Reached only for an id outside 0 to 10; initialize creates none such.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
