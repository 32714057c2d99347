/*
 * Navigator contract for the settings screen, adding nothing to BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface SettingsNavigator : BaseNavigator
