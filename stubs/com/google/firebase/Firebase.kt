// Stand-in for Firebase (not served by Maven Central): the receiver of the Kotlin entry points.
package com.google.firebase

object Firebase
