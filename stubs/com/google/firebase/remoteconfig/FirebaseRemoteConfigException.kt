// Stand-in for Firebase Remote Config (not served by Maven Central): an error of config updates.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String) : Exception(message)
