/*
 * Gives typed get and save calls over one private preferences file, keyed by caller-supplied
 * strings, so the rest of the app never touches SharedPreferences directly. Each save opens its
 * own editor and uses apply, so the new value is visible to later reads at once while the disk
 * write finishes in the background.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the app's simple settings (language, first run, purchase state) in one
 * preferences file.
 */
class SharedPreferencesManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("videoai_pref", Context.MODE_PRIVATE)

    /**
     * The default is non-null, so a missing key returns defaultValue; a key stored with another
     * type makes the platform call throw.
     */
    fun getString(key: String, defaultValue: String): String? {
        return prefs.getString(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun saveString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun saveInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
