/*
 * Assigns the given view model directly to a BaseFragment's mViewModel; only this static method is
 * usable, since the constructor is private.
 */
package com.lorvotro.summarize.quiz.mindmap.base;

import androidx.viewbinding.ViewBinding;

/**
 * Sets the injected view model of a BaseFragment.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  public static <T extends ViewBinding, V extends BaseViewModel<?>> void injectMViewModel(
      BaseFragment<T, V> instance, V mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
