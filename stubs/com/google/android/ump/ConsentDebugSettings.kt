// Stand-in for Google User Messaging Platform (not served by Maven Central): debug settings of a consent request.
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        /**
         * The setters ignore their arguments, so the built settings carry nothing.
         */
        fun setDebugGeography(debugGeography: Int): Builder = this

        fun addTestDeviceHashedId(hashedId: String): Builder = this

        fun build(): ConsentDebugSettings = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }
}
