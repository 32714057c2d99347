// Stand-in for NewPipe Extractor's StreamInfo (not served by Maven Central): the video details read from the watch page at ApiEndPoint.youtubeWatchBase().
package com.lorvotro.summarize.quiz.mindmap.extractor.stream

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiEndPoint
import com.lorvotro.summarize.quiz.mindmap.extractor.NewPipe
import com.lorvotro.summarize.quiz.mindmap.extractor.StreamingService
import java.io.IOException
import java.io.StringReader

class StreamInfo(val name: String?, val uploaderName: String?, val thumbnailUrl: String?) {

    companion object {
        private val videoId = Regex("""(?:v=|youtu\.be/|shorts/|embed/)([^&?/#]{11})""")

        @JvmStatic
        fun getInfo(service: StreamingService, url: String): StreamInfo {
            val id = videoId.find(url)?.groupValues?.get(1)
            // Fetches the watch page itself and reads only name, uploader and thumbnail; NewPipe
            // runs its YouTube extractor and fills many more fields.
            val response = NewPipe.downloader.get(if (id != null) ApiEndPoint.youtubeWatchBase() + id else url)
            if (response.responseCode !in 200..299) throw IOException("HTTP ${response.responseCode} for $url")
            return fromWatchPage(response.responseBody)
        }

        /** Reads the page's "videoDetails" JSON: title, author and the last (largest) thumbnail. */
        internal fun fromWatchPage(page: String): StreamInfo {
            val at = page.indexOf("\"videoDetails\":")
            if (at < 0) throw IOException("The watch page holds no videoDetails")
            val details = JsonParser.parseReader(JsonReader(StringReader(page.substring(at + 15)))).asJsonObject
            val thumbnail = details.getAsJsonObject("thumbnail")?.getAsJsonArray("thumbnails")?.lastOrNull()
            return StreamInfo(
                details.get("title")?.asString,
                details.get("author")?.asString,
                thumbnail?.asJsonObject?.get("url")?.asString
            )
        }
    }
}
