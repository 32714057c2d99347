/*
 * Declares an empty preferences contract that AppPreferencesHelper implements, leaving nothing to
 * override.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.pref

interface PreferencesHelper {

}
