/*
 * Navigator type for SummaryActivity; adds no members to BaseNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface SummaryNavigator : BaseNavigator
