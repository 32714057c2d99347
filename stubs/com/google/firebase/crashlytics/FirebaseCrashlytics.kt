// Stand-in for Firebase (not served by Maven Central): crash reports; reports are accepted and dropped.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /**
     * Drops the exception instead of recording it.
     */
    fun recordException(throwable: Throwable) {
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
