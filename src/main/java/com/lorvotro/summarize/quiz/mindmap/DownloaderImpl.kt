/*
 * Serves blocking page fetches through one OkHttp client, built once from the given builder. get
 * sends a GET, closes the response through use, and returns its status code with the body text.
 */
package com.lorvotro.summarize.quiz.mindmap

import android.content.Context
import com.lorvotro.summarize.quiz.mindmap.extractor.downloader.Downloader
import com.lorvotro.summarize.quiz.mindmap.extractor.downloader.Response
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The downloader handed to NewPipe: GETs a page over OkHttp and returns its status and body.
 */
class DownloaderImpl private constructor(builder: OkHttpClient.Builder) : Downloader() {
    private val client = builder.build()

    override fun get(url: String): Response =
        client.newCall(Request.Builder().url(url).build()).execute().use {
            // A response without a body yields an empty string; network failures reach the caller
            // as the IOException thrown by execute.
            Response(it.code, it.body?.string() ?: "")
        }

    companion object {
        /**
         * A null builder means OkHttp's defaults.
         */
        @JvmStatic
        fun init(builder: OkHttpClient.Builder?, context: Context): DownloaderImpl =
            DownloaderImpl(builder ?: OkHttpClient.Builder())
    }
}
