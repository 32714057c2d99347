/*
 * Builds the activity-level injector. A Builder collects an ActivityModule and an AppComponent,
 * and build() returns an ActivityComponentImpl that holds both. Each inject overload passes its
 * activity to a matching private inject helper, which asks a provider method for that screen's
 * view model and hands it to BaseActivity_MembersInjector.injectMViewModel. Each provider method
 * pulls the data manager and scheduler provider from the AppComponent, rejects a null from either,
 * and passes them with the module to the matching ActivityModule factory. Nothing is cached here,
 * so every inject call asks the factory again.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component;

import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity_MembersInjector;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideAIChatViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideCongratulationViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideFlashCardViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideGenerateViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideHistoryViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideLanguageViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideMainViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideMindMapViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideMyAnswerViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideOnboardViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvidePlayingQuizViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvidePremiumViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideSettingsViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideSplashViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideSummaryTypeViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.ActivityModule_ProvideSummaryViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.congratulation.CongratulationViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.main.MainActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.main.MainViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer.MyAnswerViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.PlayingQuizViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeViewModel;

import dagger.internal.Preconditions;

/**
 * The only entry point is builder(); the private constructor keeps this class from being
 * instantiated, and the component object itself is the nested ActivityComponentImpl.
 */
public final class DaggerActivityComponent {
  private DaggerActivityComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so components built from separate builders share nothing
   * set on either builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Optional: it stays null until activityModule() is called, and build() fills it with a
     * default instance.
     */
    private ActivityModule activityModule;

    /**
     * Required: build() refuses to finish while this is still null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException at once on a null argument. An
      // explicit null therefore fails here, rather than being treated as "not set" and silently
      // replaced in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null the same way as activityModule(). Calling either setter twice keeps the later
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The order of steps matters: the module default is filled in first, then the AppComponent
     * check runs, and then both are handed to the component, which keeps them for its whole life.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // A missing module is replaced by a no-argument ActivityModule, so callers may skip
        // activityModule() entirely.
        this.activityModule = new ActivityModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent() was never called,
      // because every view model provider below reads from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Both fields are final and set once. Every activity injected through one instance therefore
   * gets view models made from the same module and the same AppComponent.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private final AppComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ActivityModule activityModule, AppComponent appComponent) {

      this.activityModule = activityModule;
      this.appComponent = appComponent;
    }

    /**
     * Java evaluates arguments left to right, so getDataManager() is read and checked before
     * getSchedulerProvider(). If both return null, the NullPointerException from
     * checkNotNullFromComponent concerns the data manager. Both getters run on every call, because
     * neither value is held in a field.
     */
    private GenerateViewModel generateViewModel() {
      return ActivityModule_ProvideGenerateViewModelFactory.provideGenerateViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Each provider from here down has the same shape and differs only in the ActivityModule
     * factory it calls and the view model type it returns. Adding a screen means one more
     * provider, one more inject helper and one more inject overload.
     */
    private SummaryTypeViewModel summaryTypeViewModel() {
      return ActivityModule_ProvideSummaryTypeViewModelFactory.provideSummaryTypeViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Feeds injectSplashActivity. A null dependency surfaces as a NullPointerException during
     * injection, before the splash activity receives its view model.
     */
    private SplashViewModel splashViewModel() {
      return ActivityModule_ProvideSplashViewModelFactory.provideSplashViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private LanguageViewModel languageViewModel() {
      return ActivityModule_ProvideLanguageViewModelFactory.provideLanguageViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * OnboardViewModel, like every view model here, depends on exactly the same two AppComponent
     * values. A change to what AppComponent exposes therefore reaches all sixteen providers at
     * once.
     */
    private OnboardViewModel onboardViewModel() {
      return ActivityModule_ProvideOnboardViewModelFactory.provideOnboardViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private HistoryViewModel historyViewModel() {
      return ActivityModule_ProvideHistoryViewModelFactory.provideHistoryViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private FlashCardViewModel flashCardViewModel() {
      return ActivityModule_ProvideFlashCardViewModelFactory.provideFlashCardViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private MyAnswerViewModel myAnswerViewModel() {
      return ActivityModule_ProvideMyAnswerViewModelFactory.provideMyAnswerViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private SummaryViewModel summaryViewModel() {
      return ActivityModule_ProvideSummaryViewModelFactory.provideSummaryViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Returns whatever the factory builds. Nothing in this method checks that result for null, so
     * handling of a null view model rests with ActivityModule_ProvidePlayingQuizViewModelFactory.
     */
    private PlayingQuizViewModel playingQuizViewModel() {
      return ActivityModule_ProvidePlayingQuizViewModelFactory.providePlayingQuizViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private MindMapViewModel mindMapViewModel() {
      return ActivityModule_ProvideMindMapViewModelFactory.provideMindMapViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private PremiumViewModel premiumViewModel() {
      return ActivityModule_ProvidePremiumViewModelFactory.providePremiumViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private SettingsViewModel settingsViewModel() {
      return ActivityModule_ProvideSettingsViewModelFactory.provideSettingsViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private AIChatViewModel aIChatViewModel() {
      return ActivityModule_ProvideAIChatViewModelFactory.provideAIChatViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Serves only MainActivity, and like the other providers it calls its factory afresh on every
     * inject(MainActivity).
     */
    private MainViewModel mainViewModel() {
      return ActivityModule_ProvideMainViewModelFactory.provideMainViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Called from injectCongratulationActivity. The AppComponent getters are read at injection
     * time, not when the component was built, so they reflect whatever AppComponent returns at
     * that moment.
     */
    private CongratulationViewModel congratulationViewModel() {
      return ActivityModule_ProvideCongratulationViewModelFactory.provideCongratulationViewModel(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    /**
     * Asks the provider for a view model and hands it, together with this activity, to
     * BaseActivity_MembersInjector.injectMViewModel. Any code in the activity that relies on that
     * view model must run after inject(...) has returned.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, splashViewModel());
      // Returns the same instance it received; inject(...) ignores the return value.
      return instance;
    }

    private OnboardActivity injectOnboardActivity(OnboardActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, onboardViewModel());
      return instance;
    }

    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, languageViewModel());
      return instance;
    }

    private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, premiumViewModel());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, settingsViewModel());
      return instance;
    }

    private GenerateActivity injectGenerateActivity(GenerateActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, generateViewModel());
      return instance;
    }

    private SummaryActivity injectSummaryActivity(SummaryActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, summaryViewModel());
      return instance;
    }

    private SummaryTypeActivity injectSummaryTypeActivity(SummaryTypeActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, summaryTypeViewModel());
      return instance;
    }

    private FlashCardActivity injectFlashCardActivity(FlashCardActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, flashCardViewModel());
      return instance;
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, historyViewModel());
      return instance;
    }

    private MindMapActivity injectMindMapActivity(MindMapActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, mindMapViewModel());
      return instance;
    }

    private MyAnswerActivity injectMyAnswerActivity(MyAnswerActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, myAnswerViewModel());
      return instance;
    }

    /**
     * Requests the view model from the factory again on each call, so injecting the same activity
     * twice makes two factory calls.
     */
    private PlayingQuizActivity injectPlayingQuizActivity(PlayingQuizActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, playingQuizViewModel());
      return instance;
    }

    private AIChatActivity injectAIChatActivity(AIChatActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, aIChatViewModel());
      return instance;
    }

    private CongratulationActivity injectCongratulationActivity(CongratulationActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, congratulationViewModel());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMViewModel(instance, mainViewModel());
      return instance;
    }

    /**
     * Java picks the inject overload by the argument's static type at compile time, so a caller
     * holding the activity as a plain Activity or BaseActivity cannot select these overloads. Each
     * overload only delegates to its inject helper.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(OnboardActivity activity) {
      injectOnboardActivity(activity);
    }

    @Override
    public void inject(LanguageActivity activity) {
      injectLanguageActivity(activity);
    }

    @Override
    public void inject(PremiumActivity activity) {
      injectPremiumActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    @Override
    public void inject(GenerateActivity activity) {
      injectGenerateActivity(activity);
    }

    @Override
    public void inject(SummaryActivity activity) {
      injectSummaryActivity(activity);
    }

    @Override
    public void inject(SummaryTypeActivity activity) {
      injectSummaryTypeActivity(activity);
    }

    @Override
    public void inject(FlashCardActivity activity) {
      injectFlashCardActivity(activity);
    }

    @Override
    public void inject(HistoryActivity activity) {
      injectHistoryActivity(activity);
    }

    @Override
    public void inject(MindMapActivity activity) {
      injectMindMapActivity(activity);
    }

    @Override
    public void inject(MyAnswerActivity activity) {
      injectMyAnswerActivity(activity);
    }

    @Override
    public void inject(PlayingQuizActivity activity) {
      injectPlayingQuizActivity(activity);
    }

    @Override
    public void inject(AIChatActivity activity) {
      injectAIChatActivity(activity);
    }

    @Override
    public void inject(CongratulationActivity activity) {
      injectCongratulationActivity(activity);
    }

    /**
     * MainActivity is wired exactly like the other fifteen activity types here, each with its own
     * overload, inject helper and provider method.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }
}
