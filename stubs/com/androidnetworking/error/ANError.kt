// Stand-in for Fast Android Networking's ANError (not served by Maven Central): the failure of a request.
package com.androidnetworking.error

/** errorCode is the HTTP status (0 when no answer came), errorBody the answer's text. */
class ANError(message: String?, cause: Throwable?, val errorCode: Int, val errorBody: String?) : Exception(message, cause)
