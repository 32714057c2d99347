/*
 * Supplies each screen's view model through Dagger, with every instance owned by one activity's
 * ViewModelStore. Each provider method receives the shared DataManager and SchedulerProvider from
 * the graph. It builds a ViewModelProvider over the stored activity, together with a
 * ViewModelProviderFactory that is given the view model class and a lambda constructing it from
 * those two dependencies. It then fetches the instance by class. The activity must be supplied
 * through the one-argument constructor before Dagger calls any provider, since all of them read
 * it.
 */
package com.lorvotro.summarize.quiz.mindmap.di.module

import androidx.lifecycle.ViewModelProvider

import com.lorvotro.summarize.quiz.mindmap.ViewModelProviderFactory
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.main.MainViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.PlayingQuizViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeViewModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

/**
 *  Provides activity-scoped view models, created through the activity's ViewModelProvider.
 */
@Module
class ActivityModule {
    /**
     * Owner passed to every ViewModelProvider below. Being lateinit, it holds nothing until the
     * one-argument constructor assigns it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: BaseActivity<*,*>

    /**
     * Leaves activity unassigned, so a module built this way can be created, but any provider
     * method called on it throws when it reads activity.
     */
    constructor()

    /**
     * Binds the module to a single activity, so every view model it provides lives in that
     * activity's ViewModelStore.
     */
    constructor(activity: BaseActivity<*, *>) {
        this.activity = activity
    }

    /**
     * This method carries no scope annotation, so Dagger may call it on every injection request.
     * Sharing one instance per activity comes from the ViewModelProvider lookup, not from Dagger.
     */
    @Provides
    fun provideCongratulationViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            CongratulationViewModel {
        // The indexed get looks in the activity's ViewModelStore under a key built from the class
        // name. The factory is consulted only when no instance is stored yet, so repeated
        // injections, and an activity recreated after a configuration change, get the same object
        // back.
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                CongratulationViewModel::class.java
            ) {
                // Captures this call's dataManager and schedulerProvider. If an instance already
                // exists in the store, this lambda is not used, and the arguments injected on that
                // later call are ignored.
                CongratulationViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[CongratulationViewModel::class.java]
    }

    /**
     * Same lookup-or-create flow. The class literal appears twice, once for the factory and once
     * as the lookup key, and both must name the type this method returns.
     */
    @Provides
    fun provideGenerateViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            GenerateViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                GenerateViewModel::class.java
            ) {
                GenerateViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[GenerateViewModel::class.java]
    }

    /**
     * Each class gets its own key, so view models for different screens can sit side by side in
     * one activity's store without replacing each other.
     */
    @Provides
    fun provideMyAnswerViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            MyAnswerViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                MyAnswerViewModel::class.java
            ) {
                MyAnswerViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[MyAnswerViewModel::class.java]
    }

    /**
     * Fresh arguments do not refresh a stored view model. A second injection in the same activity
     * returns the first instance, still holding the dependencies it was built with.
     */
    @Provides
    fun providePlayingQuizViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            PlayingQuizViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                PlayingQuizViewModel::class.java
            ) {
                PlayingQuizViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[PlayingQuizViewModel::class.java]
    }

    /**
     * Built with the same two dependencies as every provider here. A view model needing extra
     * constructor arguments would need those added as parameters of its own provider method.
     */
    @Provides
    fun provideSummaryTypeViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            SummaryTypeViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                SummaryTypeViewModel::class.java
            ) {
                SummaryTypeViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[SummaryTypeViewModel::class.java]
    }

    /**
     * The store, and this instance with it, outlives a single activity object across configuration
     * changes. The instance is cleared only when the owning activity is finished for good.
     */
    @Provides
    fun provideFlashCardViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            FlashCardViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                FlashCardViewModel::class.java
            ) {
                FlashCardViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[FlashCardViewModel::class.java]
    }

    /**
     * Same pattern as above, keyed by SummaryViewModel::class.java within the owning activity's
     * store.
     */
    @Provides
    fun provideSummaryViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            SummaryViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                SummaryViewModel::class.java
            ) {
                SummaryViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[SummaryViewModel::class.java]
    }

    /**
     * Instance lifetime follows the activity passed to the constructor, not the component that
     * injects it.
     */
    @Provides
    fun provideAIChatViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            AIChatViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                AIChatViewModel::class.java
            ) {
                AIChatViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[AIChatViewModel::class.java]
    }

    /**
     * Same lookup-or-create path, keyed by MindMapViewModel::class.java.
     */
    @Provides
    fun provideMindMapViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            MindMapViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                MindMapViewModel::class.java
            ) {
                MindMapViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[MindMapViewModel::class.java]
    }

    /**
     * Same per-activity caching applies. Injecting this from another activity produces a separate
     * instance, because each activity has its own store.
     */
    @Provides
    fun provideSplashViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            SplashViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                SplashViewModel::class.java
            ) {
                SplashViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[SplashViewModel::class.java]
    }

    /**
     * Same lookup-or-create path. The dependencies are taken from the graph on every call, whether
     * or not a new instance is built.
     */
    @Provides
    fun providePremiumViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            PremiumViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                PremiumViewModel::class.java
            ) {
                PremiumViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[PremiumViewModel::class.java]
    }

    /**
     * Same pattern, keyed by SettingsViewModel::class.java within the owning activity's store.
     */
    @Provides
    fun provideSettingsViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            SettingsViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                SettingsViewModel::class.java
            ) {
                SettingsViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[SettingsViewModel::class.java]
    }

    /**
     * Same lookup-or-create path, keyed by LanguageViewModel::class.java.
     */
    @Provides
    fun provideLanguageViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            LanguageViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                LanguageViewModel::class.java
            ) {
                LanguageViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[LanguageViewModel::class.java]
    }

    @Provides

    fun provideOnboardViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            OnboardViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                OnboardViewModel::class.java
            ) {
                OnboardViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[OnboardViewModel::class.java]
    }

    /**
     * Same per-activity lookup, keyed by HistoryViewModel::class.java.
     */
    @Provides
    fun provideHistoryViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            HistoryViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                HistoryViewModel::class.java
            ) {
                HistoryViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[HistoryViewModel::class.java]
    }

    /**
     * Same lookup-or-create path as every provider above, keyed by MainViewModel::class.java.
     */
    @Provides
    fun provideMainViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ):
            MainViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(
                MainViewModel::class.java
            ) {
                MainViewModel(
                    dataManager,
                    schedulerProvider
                )
            }
        )[MainViewModel::class.java]
    }


}
