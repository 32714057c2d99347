/*
 * Dagger generates an injector that fills the @Inject members of each listed activity, drawing on
 * ActivityModule bindings and on AppComponent. Because AppComponent is a component dependency
 * rather than a parent, only the DataManager and SchedulerProvider it declares are visible here.
 * Its other bindings are not reachable. A new activity needs its own inject overload here before
 * it can be injected, or Dagger has no members-injection method for it.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component

import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.main.MainActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {

    /**
     * Dagger picks the overload by static parameter type. Passing a variable typed as a supertype
     * injects only that supertype's members, so callers must pass the concrete activity.
     */
    fun inject(aichatActivity: AIChatActivity)

    fun inject(congratulationActivity: CongratulationActivity)

    fun inject(historyActivity: HistoryActivity)

    fun inject(generateActivity: GenerateActivity)

    fun inject(mindMapActivity: MindMapActivity)

    fun inject(myAnswerActivity: MyAnswerActivity)

    fun inject(onboardActivity: OnboardActivity)

    fun inject(playingQuizActivity: PlayingQuizActivity)

    fun inject(settingsActivity: SettingsActivity)

    fun inject(splashActivity: SplashActivity)

    fun inject(summaryActivity: SummaryActivity)

    fun inject(summaryTypeActivity: SummaryTypeActivity)

    fun inject(flashCardActivity: FlashCardActivity)

    fun inject(languageActivity: LanguageActivity)

    fun inject(premiumActivity: PremiumActivity)

    fun inject(mainActivity: MainActivity)

}
