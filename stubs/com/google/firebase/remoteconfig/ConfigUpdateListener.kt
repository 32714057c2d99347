// Stand-in for Firebase Remote Config (not served by Maven Central): listener for pushed config updates.
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}
