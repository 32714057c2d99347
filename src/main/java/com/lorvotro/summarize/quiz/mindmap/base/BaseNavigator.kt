/*
 * Marker interface with no members, declared in the base package.
 */
package com.lorvotro.summarize.quiz.mindmap.base

interface BaseNavigator
