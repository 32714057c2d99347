// Stand-in for Firebase Remote Config (not served by Maven Central): a pushed config update (no server pushes any here).
package com.google.firebase.remoteconfig

/**
 * Lacks the library's getUpdatedKeys.
 */
abstract class ConfigUpdate
