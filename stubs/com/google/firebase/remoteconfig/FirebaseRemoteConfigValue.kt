// Stand-in for Firebase Remote Config (not served by Maven Central): one config value, read as a type.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""

    fun asLong(): Long = value?.toLong() ?: 0L

    fun asBoolean(): Boolean = when (value?.lowercase()) {
        null, "", "0", "false", "f", "no", "n", "off" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }
}
