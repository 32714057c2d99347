// Stand-in for Chaquopy's PyObject (its native runtime is not served): a module of the app, or the str() of a value a call returned.
package com.chaquo.python

import com.google.gson.Gson
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiEndPoint
import java.util.concurrent.CompletableFuture

class PyObject private constructor(private val moduleName: String?, private val text: String) {

    /**
     * Calls moduleName.key(*args) in a python3 process. The arguments go as JSON on stdin; what
     * the module prints goes to stderr, so stdout holds only str() of the result.
     */
    fun callAttr(key: String, vararg args: Any?): PyObject {
        // Only a module from getModule can be called here; a returned value holds just its str()
        // text, while Chaquopy's PyObject keeps the live object.
        val module = moduleName ?: throw UnsupportedOperationException("callAttr on a value")
        val process = ProcessBuilder(
            "python3", "-c", RUNNER, Python.sourceDir.path, module, key
        ).also {
            it.environment()["PYTHONIOENCODING"] = "utf-8"
            // The app's module reads the YouTube base from here, so both sides use the one setting.
            it.environment()["APP_YOUTUBE_BASE"] = ApiEndPoint.youtubeWatchBase()
        }.start()
        val errors = CompletableFuture.supplyAsync { process.errorStream.readBytes().toString(Charsets.UTF_8) }
        process.outputStream.use { it.write(Gson().toJson(args).toByteArray(Charsets.UTF_8)) }
        val out = process.inputStream.readBytes().toString(Charsets.UTF_8)
        // A Python error surfaces here as a RuntimeException, where Chaquopy throws PyException.
        if (process.waitFor() != 0) throw RuntimeException("$module.$key failed: ${errors.get()}")
        return PyObject(null, out)
    }

    override fun toString(): String = text

    internal companion object {
        private const val RUNNER = "import sys, json, importlib\n" +
            "sys.path.insert(0, sys.argv[1])\n" +
            "args = json.loads(sys.stdin.read())\n" +
            "out, sys.stdout = sys.stdout, sys.stderr\n" +
            "result = str(getattr(importlib.import_module(sys.argv[2]), sys.argv[3])(*args))\n" +
            "out.write(result)\n"

        fun module(name: String) = PyObject(name, "<module '$name'>")
    }
}
