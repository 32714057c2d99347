// Stand-in for Firebase (not served by Maven Central): the default app, which keeps the application context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        /**
         * Always makes and stores a new default app; Firebase returns an existing one.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}
