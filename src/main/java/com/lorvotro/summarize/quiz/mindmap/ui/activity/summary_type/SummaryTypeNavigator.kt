/*
 * Navigator contract for the summary-type screen, adding nothing to BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface SummaryTypeNavigator : BaseNavigator {
}
