// Stand-in for Fast Android Networking's Rx2AndroidNetworking (not served by Maven Central): real HTTP through OkHttp, JSON through Gson, results as RxJava 2 Singles.
package com.rx2androidnetworking

import com.androidnetworking.error.ANError
import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

object Rx2AndroidNetworking {
    private val defaultClient = OkHttpClient()
    internal val gson = Gson()

    @JvmStatic
    fun get(url: String) = Rx2ANRequest.Builder("GET", url, defaultClient)

    @JvmStatic
    fun post(url: String) = Rx2ANRequest.Builder("POST", url, defaultClient)

    /**
     * Builds a plain POST, where the library's upload gives a multipart builder with progress
     * listeners.
     */
    @JvmStatic
    fun upload(url: String) = Rx2ANRequest.Builder("POST", url, defaultClient)
}

class Rx2ANRequest private constructor(private val client: OkHttpClient, private val request: Request) {

    /** Runs the request when subscribed; a non-2xx answer, an IO failure or an unreadable body fails the Single with an ANError. */
    fun <T : Any> getObjectSingle(type: Class<T>): Single<T> = Single.fromCallable {
        val body = try {
            client.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: ""
                if (!response.isSuccessful) throw ANError(null, null, response.code, text)
                text
            }
        } catch (e: ANError) {
            throw e
        } catch (e: Exception) {
            throw ANError(e.toString(), e, 0, null)
        }
        try {
            Rx2AndroidNetworking.gson.fromJson(body, type)
        } catch (e: Exception) {
            throw ANError(e.toString(), e, 200, body)
        }
    }

    class Builder internal constructor(private val method: String, private val url: String, private var client: OkHttpClient) {
        private val headers = LinkedHashMap<String, String>()
        private var body: RequestBody? = null
        private var multipart: MultipartBody.Builder? = null

        fun setOkHttpClient(okHttpClient: OkHttpClient) = apply { client = okHttpClient }

        fun addHeaders(key: String, value: String) = apply { headers[key] = value }

        /** The object's fields become headers under their serialized names. */
        fun addHeaders(headerObject: Any) = apply {
            Rx2AndroidNetworking.gson.toJsonTree(headerObject).asJsonObject.entrySet()
                .forEach { headers[it.key] = it.value.asString }
        }

        fun addJSONObjectBody(jsonObject: JSONObject) = apply {
            body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        }

        fun addMultipartFile(key: String, file: File, contentType: String) = apply {
            multipart = (multipart ?: MultipartBody.Builder().setType(MultipartBody.FORM))
                .addFormDataPart(key, file.name, file.asRequestBody(contentType.toMediaType()))
        }

        fun build(): Rx2ANRequest {
            val requestBody = multipart?.build() ?: body ?: if (method == "GET") null else ByteArray(0).toRequestBody()
            return Rx2ANRequest(client, Request.Builder().url(url).headers(headers.toHeaders()).method(method, requestBody).build())
        }
    }
}
