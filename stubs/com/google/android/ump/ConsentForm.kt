// Stand-in for Google User Messaging Platform (not served by Maven Central): a consent form and its dismissal listener.
package com.google.android.ump

/**
 * Declares no show method, which the library's form has.
 */
interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
