/*
 * Writes a message and its throwable's stack trace to Logcat at debug level, always under the
 * AppLogger tag.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import android.util.Log

/**
 * Debug logging for the view models' error handlers.
 */
object AppLogger {

    private const val TAG = "AppLogger"

    fun d(throwable: Throwable, message: String?) {
        Log.d(TAG, message, throwable)
    }
}
