/*
 * Writes the given view model straight into a BaseActivity's mViewModel; the class offers only
 * this static method and cannot be instantiated.
 */
package com.lorvotro.summarize.quiz.mindmap.base;

import androidx.viewbinding.ViewBinding;

/**
 * Sets the injected view model of a BaseActivity.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static <T extends ViewBinding, V extends BaseViewModel<?>> void injectMViewModel(
      BaseActivity<T, V> instance, V mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
