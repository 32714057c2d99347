// Stand-in for Google User Messaging Platform (not served by Maven Central): an error of a consent request or form.
package com.google.android.ump

/**
 * Has no code or message, unlike the library's FormError.
 */
class FormError
