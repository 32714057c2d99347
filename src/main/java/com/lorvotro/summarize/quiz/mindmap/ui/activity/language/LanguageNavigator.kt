/*
 * Language screen navigator contract, adding no callbacks beyond those of BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface LanguageNavigator : BaseNavigator {
}
