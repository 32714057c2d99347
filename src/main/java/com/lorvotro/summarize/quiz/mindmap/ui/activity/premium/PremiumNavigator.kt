/*
 * Navigator contract for the premium screen, adding nothing to BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface PremiumNavigator:BaseNavigator {

}
