// Stand-in for the YouTube extractor's YTExtractor (not served by Maven Central): reads a video's watch page at ApiEndPoint.youtubeWatchBase() and its title, author and thumbnail.
package com.lorvotro.summarize.quiz.mindmap.youtube_extractor

import android.content.Context
import android.util.Log
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiEndPoint
import com.lorvotro.summarize.quiz.mindmap.extractor.stream.StreamInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class YTExtractor(val con: Context, val CACHING: Boolean, val LOGGING: Boolean, val retryCount: Int) {
    var state: State = State.LOADING
        private set
    private var videoMeta: VideoMeta? = null

    fun getVideoMeta(): VideoMeta? = videoMeta

    /** Blocks while it reads the page; tries once more per retryCount, then ends in State.ERROR. */
    fun extract(videoId: String) {
        state = State.LOADING
        for (attempt in 0..retryCount) {
            try {
                val page = client.newCall(Request.Builder().url(ApiEndPoint.youtubeWatchBase() + videoId).build()).execute().use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $videoId")
                    it.body!!.string()
                }
                val info = StreamInfo.fromWatchPage(page)
                videoMeta = VideoMeta(info.name, info.uploaderName, info.thumbnailUrl)
                state = State.SUCCESS
                return
            } catch (e: Exception) {
                if (LOGGING) Log.w("YTExtractor", "extract $videoId, attempt ${attempt + 1}", e)
            }
        }
        state = State.ERROR
    }

    private companion object {
        val client = OkHttpClient()
    }
}
