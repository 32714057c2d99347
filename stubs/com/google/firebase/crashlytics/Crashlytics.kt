// Stand-in for Firebase (not served by Maven Central): the Firebase.crashlytics entry point.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
