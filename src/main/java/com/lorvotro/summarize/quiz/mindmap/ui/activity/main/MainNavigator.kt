/*
 * Adds no members beyond BaseNavigator; MainActivity implements it and registers itself with its
 * view model.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import com.lorvotro.summarize.quiz.mindmap.base.BaseNavigator

interface MainNavigator : BaseNavigator {

}
