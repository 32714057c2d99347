/*
 * Splash view model with no logic of its own: it passes both dependencies to BaseViewModel and
 * fixes the navigator type to SplashNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SplashViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<SplashNavigator>(dataManager, schedulerProvider) {

}
