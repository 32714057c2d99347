/*
 * Declares how the app-wide objects are made. The application serves as the Context, Room opens
 * the database under a qualified file name, and each helper interface is bound to its App
 * implementation. Most providers are Singleton, so one instance is shared per component. The
 * scheduler provider is unscoped, so every request gets a new AppSchedulerProvider. The qualifier
 * annotations keep the several String bindings apart.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module

import android.app.Application
import android.content.Context
import androidx.room.Room

import com.lorvotro.summarize.quiz.mindmap.data.AppDataManager
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDatabase
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.AppPreferencesHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper
import com.lorvotro.summarize.quiz.mindmap.data.remote.AppApiHelper
import com.lorvotro.summarize.quiz.mindmap.di.ApiInfo
import com.lorvotro.summarize.quiz.mindmap.di.DatabaseInfo
import com.lorvotro.summarize.quiz.mindmap.di.PreferenceInfo
import com.lorvotro.summarize.quiz.mindmap.utils.rx.AppSchedulerProvider
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * App-wide bindings: the context, storage, network helpers and schedulers.
 */
@Module
class AppModule {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * Changing this name points Room at a different file, and data stored under the old name is no
     * longer read.
     */
    @Provides
    @DatabaseInfo
    fun provideDatabaseName(): String {
        return "videoai.db"
    }

    /**
     * Singleton, so everything that reads the database shares one Room instance per component. It
     * is built with the application context, so it is not tied to any activity.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@DatabaseInfo dbName: String, context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, dbName).build()
    }

    @Provides
    @PreferenceInfo
    fun providePreferenceName(): String {
        return "videoai_pref"
    }

    @Provides
    @ApiInfo
    fun provideOpenApiKeyKey(): String {
        return ""
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * This method and the three after it only narrow an App implementation, obtained from the
     * graph, to its interface. Singleton keeps one instance of each per component.
     */
    @Provides
    @Singleton
    fun providePreferencesHelper(appPreferencesHelper: AppPreferencesHelper): PreferencesHelper {
        return appPreferencesHelper
    }

    @Provides
    @Singleton
    fun provideDbHelper(appDbHelper: AppDbHelper): DbHelper {
        return appDbHelper
    }

    @Provides
    @Singleton
    fun provideApiHelper(appApiHelper: AppApiHelper): ApiHelper {
        return appApiHelper
    }

    @Provides
    @Singleton
    fun provideDataManager(appDataManager: AppDataManager): DataManager {
        return appDataManager
    }

    /**
     * Unscoped, so each injection creates a new AppSchedulerProvider. That costs little, because
     * it only hands back the shared RxJava schedulers.
     */
    @Provides
    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulerProvider()
    }
}
