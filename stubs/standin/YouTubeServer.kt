// Stand-in YouTube server (the real youtube.com cannot be reached here): watch pages, caption tracks and thumbnails of the library folder's videos.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import javax.imageio.ImageIO

/** Serves one video per `<videoId>.json` file of [library], read again on every request. */
class YouTubeServer(
    private val library: File = File(System.getProperty("app.youtube.library", "stubs/videos"))
) {
    private var server: HttpServer? = null
    private var root = ""

    /** Returns the watch address the app appends a video id to, e.g. `http://127.0.0.1:1234/watch?v=`. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        root = "http://127.0.0.1:${s.address.port}"
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, "text/plain", e.toString().toByteArray())
            }
        }
        s.start()
        server = s
        return "$root/watch?v="
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = query(ex.requestURI.rawQuery)
        val id = if (path.startsWith("/vi/")) path.split("/")[2] else query["v"].orEmpty()
        val video = load(id) ?: return send(ex, 404, "text/plain", "Video unavailable".toByteArray())
        when (path) {
            "/watch" -> send(ex, 200, "text/html; charset=utf-8", watchPage(id, video).toByteArray())
            "/api/timedtext" -> {
                val cues = video.getAsJsonArray("transcript") ?: JsonArray()
                // Only the lang parameter is checked and any tlang parameter is ignored, so a
                // request for a translated track gets the cues in the video's own language, where
                // YouTube returns the captions translated.
                if (cues.size() == 0 || query["lang"] != language(video)) {
                    send(ex, 404, "text/plain", "No caption track".toByteArray())
                } else {
                    send(ex, 200, "text/xml; charset=utf-8", timedText(cues).toByteArray())
                }
            }
            "/vi/$id/hqdefault.jpg" -> send(ex, 200, "image/jpeg", thumbnail(id))
            else -> send(ex, 404, "text/plain", "Not found".toByteArray())
        }
    }

    private fun load(id: String): JsonObject? {
        if (!id.matches(Regex("[A-Za-z0-9_-]{11}"))) return null
        val file = File(library, "$id.json")
        if (!file.isFile) return null
        return JsonParser.parseString(file.readText()).asJsonObject
    }

    private fun language(video: JsonObject) = video.get("language")?.asString ?: "en"

    private fun text(video: JsonObject, key: String) = video.get(key)?.asString.orEmpty()

    private fun watchPage(id: String, video: JsonObject): String {
        val player = JsonObject()
        val cues = video.getAsJsonArray("transcript")
        if (cues != null && cues.size() > 0) {
            val lang = language(video)
            val track = JsonObject().apply {
                addProperty("baseUrl", "$root/api/timedtext?v=$id&lang=$lang")
                add("name", JsonObject().apply {
                    addProperty("simpleText", Locale.forLanguageTag(lang).getDisplayLanguage(Locale.ENGLISH) + " (auto-generated)")
                })
                addProperty("vssId", "a.$lang")
                addProperty("languageCode", lang)
                addProperty("kind", "asr")
                addProperty("isTranslatable", true)
                addProperty("trackName", "")
            }
            val tracks = JsonArray().apply { add(track) }
            player.add("captions", JsonObject().apply {
                add("playerCaptionsTracklistRenderer", JsonObject().apply { add("captionTracks", tracks) })
            })
        }
        val thumb = text(video, "thumbnail").ifEmpty { "$root/vi/$id/hqdefault.jpg" }
        player.add("videoDetails", JsonObject().apply {
            addProperty("videoId", id)
            addProperty("title", text(video, "title"))
            addProperty("author", text(video, "author"))
            add("thumbnail", JsonObject().apply {
                add("thumbnails", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("url", thumb)
                        addProperty("width", 480)
                        addProperty("height", 360)
                    })
                })
            })
        })
        // The embedded player response holds only captions and videoDetails, whereas YouTube's own
        // also carries fields such as playabilityStatus and streamingData.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text(video, "title")) +
            " - YouTube</title></head><body><script>var ytInitialPlayerResponse = " + Gson().toJson(player) +
            ";</script></body></html>"
    }

    private fun timedText(cues: JsonArray): String {
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?><transcript>")
        for (cue in cues) {
            val c = cue.asJsonObject
            xml.append("<text start=\"").append(c.get("start").asDouble)
                .append("\" dur=\"").append(c.get("dur").asDouble).append("\">")
                .append(escape(c.get("text").asString)).append("</text>")
        }
        return xml.append("</transcript>").toString()
    }

    /** A small flat-coloured picture whose colour follows the video id. */
    private fun thumbnail(id: String): ByteArray {
        val image = BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB)
        // The picture is one flat colour taken from the id's hash, not a frame of the video as on
        // YouTube.
        val rgb = (id.hashCode() and 0x7f7f7f) or 0x404040
        for (y in 0 until 360) for (x in 0 until 480) image.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "jpg", out)
        return out.toByteArray()
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;")

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
        ex.close()
    }
}
