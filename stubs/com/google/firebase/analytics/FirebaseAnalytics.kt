// Stand-in for Firebase (not served by Maven Central): analytics; events are accepted and dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /**
     * Drops every event; Firebase queues it for upload.
     */
    fun logEvent(name: String, params: Bundle?) {
    }

    object Param {
        const val ITEM_ID = "item_id"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
