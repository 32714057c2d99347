/*
 * Assembles the fragment-level injector. A Builder collects a FragmentModule and the app-wide
 * AppComponent, and build returns an implementation that fills each supported fragment's view
 * model field. On every inject call, the module's factory makes a fresh view model from the data
 * manager and scheduler provider that AppComponent returns at that moment.
 * BaseFragment_MembersInjector then stores that view model in the fragment. Nothing is cached
 * between calls, so two fragments, or one fragment injected twice, get separate view models.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component;

import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment_MembersInjector;
import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule;
import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule_ProvideHistoryViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule_ProvideSettingsViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule_ProvideSummaryViewModelFactory;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsViewModel;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryFragment;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryViewModel;

import dagger.internal.Preconditions;

/**
 * Builds a FragmentComponent that gives each listed fragment a view model made from the app
 * component's data manager and scheduler provider.
 */
public final class DaggerFragmentComponent {
  private DaggerFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional. Null is rejected here by checkNotNull, and leaving it unset makes build create a
     * default FragmentModule.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Required. Null fails here at once, and build refuses to run if this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      if (fragmentModule == null) {
        this.fragmentModule = new FragmentModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent was never set, so a
      // forgotten call fails at build time rather than at the first injection.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FragmentComponentImpl(fragmentModule, appComponent);
    }
  }

  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private final AppComponent appComponent;

    private FragmentComponentImpl(FragmentModule fragmentModule, AppComponent appComponent) {
      this.fragmentModule = fragmentModule;
      this.appComponent = appComponent;
    }

    /**
     * Each call builds a new SummaryViewModel. checkNotNullFromComponent throws
     * NullPointerException if the app component returns null for either dependency, so null never
     * reaches the view model. The settings and history builders below work the same way.
     */
    private SummaryViewModel summaryViewModel() {
      return FragmentModule_ProvideSummaryViewModelFactory.provideSummaryViewModel(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private SettingsViewModel settingsViewModel() {
      return FragmentModule_ProvideSettingsViewModelFactory.provideSettingsViewModel(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private HistoryViewModel historyViewModel() {
      return FragmentModule_ProvideHistoryViewModelFactory.provideHistoryViewModel(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()));
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      // Stores the new view model through the BaseFragment members injector. The fragment must be
      // injected before it reads that field.
      BaseFragment_MembersInjector.injectMViewModel(instance, historyViewModel());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectMViewModel(instance, settingsViewModel());
      return instance;
    }

    private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
      BaseFragment_MembersInjector.injectMViewModel(instance, summaryViewModel());
      return instance;
    }

    /**
     * The public entry points only delegate, so the overload picked for the fragment's static type
     * decides which view model is built.
     */
    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(SummaryFragment summaryFragment) {
      injectSummaryFragment(summaryFragment);
    }
  }
}
