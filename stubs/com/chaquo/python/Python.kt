// Stand-in for Chaquopy's Python (its native runtime is not served): runs the app's own Python modules with the machine's python3.
package com.chaquo.python

import com.chaquo.python.android.AndroidPlatform
import java.io.File

class Python private constructor() {

    fun getModule(name: String): PyObject = PyObject.module(name)

    companion object {
        private var instance: Python? = null

        /** The folder of the app's Python modules: system property app.python.dir, default src/main/python under the working directory. */
        internal val sourceDir: File
            get() = File(System.getProperty("app.python.dir", "src/main/python")).absoluteFile

        @JvmStatic
        @Synchronized
        fun isStarted(): Boolean = instance != null

        @JvmStatic
        @Synchronized
        fun start(platform: AndroidPlatform) {
            if (instance != null) throw IllegalStateException("Python already started")
            // The platform is ignored here; Chaquopy uses it to start its embedded interpreter.
            instance = Python()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): Python = instance ?: throw IllegalStateException("Python is not started")
    }
}
