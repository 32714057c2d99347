/*
 * Declares no members; it only adds the BaseNavigator contract under this name.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface SplashNavigator : BaseNavigator
