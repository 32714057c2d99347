/*
 * Dagger builds the app-wide singleton graph from AppModule, with the Application supplied through
 * the builder. It exposes DataManager and SchedulerProvider to dependent components.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.di.module.AppModule
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /**
     *  Define objects you can inject
     */
    fun getDataManager(): DataManager

    fun getSchedulerProvider(): SchedulerProvider

    fun inject(app: MyApplication)

    @Component.Builder
    interface Builder {
        // @BindsInstance adds the given Application to the graph, and build() fails if this was
        // never called.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
