// Stand-in for Chaquopy's AndroidPlatform (its native runtime is not served): the platform Python.start takes.
package com.chaquo.python.android

import android.content.Context

class AndroidPlatform(val context: Context)
