// Stand-in for Firebase (not served by Maven Central): the receiver of the older ktx entry points.
package com.google.firebase.ktx

object Firebase
