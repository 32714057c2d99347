/*
 * Opens a private SharedPreferences file whose name is injected; no reads or writes are declared
 * on it.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.pref

import android.content.Context
import android.content.SharedPreferences
import com.lorvotro.summarize.quiz.mindmap.di.PreferenceInfo
import javax.inject.Inject

class AppPreferencesHelper @Inject constructor(
    context: Context,
    @PreferenceInfo prefFileName: String,
) : PreferencesHelper {
    private val mPrefs: SharedPreferences =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    /**
     * Builds a new helper on a fixed file name instead of the injected one.
     */
    fun newInstance(context: Context): AppPreferencesHelper {
        return AppPreferencesHelper(context, "videoai_pref")
    }
}
