/*
 * Gets YouTube caption data and video metadata for the summary screen. getSubtitles downloads the
 * watch page and pulls out the embedded captionTracks JSON. It picks an English track, or else the
 * first track, and asks an embedded Python module for SRT text. parseSrtToCaptions turns that text
 * into Caption objects, which are wrapped in a SubTitleResponse. getTitleAuthorVideoAsync wraps a
 * YTExtractor run on an IO coroutine in a suspend call, and the two URL helpers only match strings
 * with regexes.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.content.Context
import android.util.Log
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import com.lorvotro.summarize.quiz.mindmap.utils.Formater
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.lorvotro.summarize.quiz.mindmap.youtube_extractor.State
import com.lorvotro.summarize.quiz.mindmap.youtube_extractor.YTExtractor
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SummaryViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SummaryNavigator>(dataManager, schedulerProvider) {

    /**
     * Runs the blocking OkHttp call on the IO dispatcher; a missing body throws, and getSubtitles
     * catches that exception.
     */
    private suspend fun fetchData(url: String): String = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val request = okhttp3.Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            response.body?.string() ?: throw Exception("Failed to fetch data from $url")
        }
    }

    private suspend fun getYoutubeSubtitle(context: Context, url: String, langCode: String): String =
        withContext(Dispatchers.IO) {
            // Python.start may run only once per process and must come before getInstance, so the
            // check stops a second start on later calls.
            if (!Python.isStarted()) {
                Python.start(com.chaquo.python.android.AndroidPlatform(context))
            }
            val py = Python.getInstance()
            val module = py.getModule("youtube_downloader")
            // parseSrtToCaptions expects the string form of this result to be a JSON object whose
            // "subtitle" field holds SRT text.
            val result = module.callAttr(
                "get_subtitles", url, langCode
            )
            val resultStr = result.toString()
            Log.d("SubtitleResult", resultStr)
            return@withContext resultStr
        }

    /**
     * Matches the shape of one element of the page's captionTracks array so Gson can map it by
     * field name; only languageCode is read later.
     */
    data class CaptionInfo(
        val baseUrl: String,
        val name: Name,
        val vssId: String,
        val languageCode: String,
        val kind: String,
        val isTranslatable: Boolean,
        val trackName: String
    )

    data class Name(
        val simpleText: String
    )

    /**
     * Each block needs an integer sequence line, a time line and at least one text line, or it is
     * skipped. For example, "3\n00:00:01,500 --> 00:00:04,000\nHello\nworld" gives captionId 3 and
     * text "Hello world", with start and duration taken from Formater.
     */
    private fun parseSrtToCaptions(jsonString: String): MutableList<Caption> {
        val captions = mutableListOf<Caption>()
        val jsonObject = JSONObject(jsonString)
        val subtitleContent = jsonObject.getString("subtitle")

        /**
         * Trimming first drops leading and trailing blank lines, so the split does not produce an
         * empty first or last block.
         */
        val blocks = subtitleContent.trim().split("\n\n")

        for (block in blocks) {
            val lines = block.split("\n")
            if (lines.size >= 3) {
                val sequenceNumber = lines[0].toIntOrNull() ?: continue
                val timeCodeLine = lines[1]
                val text =
                    lines.subList(2, lines.size).joinToString(" ").trim()

                // Both times must be in HH:MM:SS,mmm form; a block whose second line does not
                // match is dropped without an error.
                val timeCodeRegex = Regex("""(\d{2}:\d{2}:\d{2},\d{3}) --> (\d{2}:\d{2}:\d{2},\d{3})""")
                val timeCodeMatch = timeCodeRegex.find(timeCodeLine)

                if (timeCodeMatch != null) {
                    val startTime = timeCodeMatch.groupValues[1]
                    val endTime = timeCodeMatch.groupValues[2]

                    val newStartTime = Formater.formatStartTime(startTime)
                    val duration = Formater.calculateDuration(startTime, endTime)

                    val caption = Caption(
                        text = text,
                        dur = duration,
                        start = newStartTime,
                        captionId = sequenceNumber
                    )
                    captions.add(caption)
                }
            }
        }

        return captions
    }

    fun extractYouTubeVideoId(url: String): String? {
        val pattern = "(?:https?://)?(?:www\\.)?(?:youtube\\.com|youtu\\.be)/(?:watch\\?v=|embed/|v/|shorts/|.+\\?v=)?([^&=%\\?]{11})"
        val regex = Regex(pattern)
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * Returns null when the page has no caption tracks, the array is missing or empty, or any step
     * throws; exceptions are sent to Crashlytics instead of being thrown on.
     */
    suspend fun getSubtitles(context: Context, videoID: String,urlVideo: String): SubTitleResponse? {
        return try {
            val url = com.lorvotro.summarize.quiz.mindmap.data.remote.ApiEndPoint.youtubeWatchBase() + videoID
            val html = fetchData(url)

            if (!html.contains("captionTracks")) {
                return null
            }

            // The caption track list is embedded as a JSON array in the watch page
            val regex = """\"captionTracks\":(\[.*?\])""".toRegex()
            val matchResult = regex.find(html)
            val captionTracksJson = matchResult?.groupValues?.get(1) ?: return null

            val captionTracks: List<CaptionInfo> =
                Gson().fromJson(captionTracksJson, object : TypeToken<List<CaptionInfo>>() {}.type)
            if (captionTracks.isEmpty()) {
                return null
            }

            // Starts with the first track's code, and the loop replaces it only with a code equal
            // to "en" ignoring case, so "en-US" does not count.
            var languageCode = captionTracks.firstOrNull()?.languageCode

            for (captionInfo in captionTracks) {
                val langCode = captionInfo.languageCode.lowercase(Locale.getDefault())
                if (langCode == "en") {
                    languageCode = captionInfo.languageCode
                    break
                }
            }

            // Passes the original video URL, not the id, together with the chosen code prefixed
            // with "a.".
            val result = getYoutubeSubtitle(context, urlVideo, "a.$languageCode")
            val captions = parseSrtToCaptions(result)

            val captionsResponse = CaptionsResponse(0, videoID, -1, captions)

            return SubTitleResponse(captionsResponse, languageCode)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    /**
     * Resumes exactly once on each path. A null or empty id resumes at once with three nulls.
     * Otherwise the IO coroutine runs extract and then switches to Main to resume, with title,
     * author and thumbnail URL on SUCCESS and with nulls for any other state.
     */
    suspend fun getTitleAuthorVideoAsync(context: Context, videoId: String?): Triple<String?, String?, String?> =
        suspendCoroutine { continuation ->
            if (videoId.isNullOrEmpty()) {
                continuation.resume(Triple(null, null, null))
            } else {
                val extractor = YTExtractor(
                    con = context,
                    CACHING = true,
                    LOGGING = true,
                    retryCount = 3
                )
                CoroutineScope(Dispatchers.IO).launch {
                    extractor.extract(videoId)
                    if (extractor.state == State.SUCCESS) {
                        val title = extractor.getVideoMeta()?.title
                        val author = extractor.getVideoMeta()?.getAuthor()
                        val thumbUrl = extractor.getVideoMeta()?.thumbUrl
                        withContext(Dispatchers.Main) {
                            continuation.resume(Triple(title, author, thumbUrl))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            continuation.resume(Triple(null, null, null))
                        }
                    }
                }
            }
        }

    /**
     * The whole string must match, with at least one character after the slash. So "youtube.com/"
     * fails while "youtu.be/x" passes, and the video id itself is not checked.
     */
    fun isValidYouTubeUrl(url: String): Boolean {
        val pattern = """(https?://)?(www\.)?(youtube|youtu|youtube-nocookie)\.(com|be)/.+"""
        return url.matches(Regex(pattern))
    }
}
