// Stand-in for Google User Messaging Platform (not served by Maven Central): parameters of a consent info request.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * Ignores the settings, so the built parameters carry nothing.
         */
        fun setConsentDebugSettings(consentDebugSettings: ConsentDebugSettings): Builder = this

        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
