/*
 * Declares the onboarding navigator type without adding anything to BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface OnboardNavigator : BaseNavigator {

}
