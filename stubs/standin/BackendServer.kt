// Stand-in for the app's backend server (the real portal.app-backend.example cannot be reached here): the mobile/v3 endpoints the screens call.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Answers are computed from the request's input_script and video_title: sentences ranked by the
 * frequency of their words. It cannot translate, so the text stays in the language of the script.
 */
class BackendServer {
    private var server: HttpServer? = null

    /** Returns the base address the app appends endpoint paths to, e.g. `http://127.0.0.1:1234/api/`. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/api/") { ex ->
            val (code, body) = try {
                answer(ex)
            } catch (e: Exception) {
                500 to error(e.toString())
            }
            val bytes = Gson().toJson(body).toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
            ex.close()
        }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/api/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun error(message: String) = JsonObject().apply {
        add("data", JsonNull.INSTANCE)
        addProperty("message", message)
    }

    private fun answer(ex: HttpExchange): Pair<Int, JsonObject> {
        val endpoint = ex.requestURI.path.removePrefix("/api/")
        if (ex.requestMethod != "POST") return 405 to error("Method not allowed")
        val request = JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        val script = string(request, "input_script")
        if (script.isBlank()) return 400 to error("input_script is empty")
        val text = Text(script)
        if (text.sentences.isEmpty()) return 400 to error("input_script has no words")
        val title = string(request, "video_title")
        val data: JsonElement = when (endpoint) {
            "mobile/v3/summarize" -> {
                val feature = string(request, "feature")
                if (feature == "question_and_answer") {
                    questionAnswers(text, number(request, "number_of_questions", 3))
                } else {
                    JsonObject().apply {
                        addProperty("content", summary(text, title, feature))
                        addProperty("feature", feature)
                    }
                }
            }
            "mobile/v3/quizzes" -> quizzes(text, number(request, "number_of_cards", 5))
            "mobile/v3/flashcards" -> flashcards(text, number(request, "number_of_cards", 5))
            "mobile/v3/mindmap" -> mindmap(
                text, title, number(request, "mindmap_max_levels", 3),
                number(request, "num_lv1_node", 6), number(request, "length_leaf", 12)
            )
            "mobile/v3/chatbot" -> chat(text, request.getAsJsonArray("conversation") ?: JsonArray())
            "mobile/v3/chatbot-suggestions" -> suggestions(text, number(request, "n_suggestions", 4))
            else -> return 404 to error("Unknown endpoint $endpoint")
        }
        return 200 to JsonObject().apply {
            add("data", data)
            addProperty("message", "success")
        }
    }

    private fun string(o: JsonObject, key: String) =
        o.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun number(o: JsonObject, key: String, default: Int) =
        o.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull() ?: default

    private fun heading(title: String) = if (title.isBlank()) "" else "## **${title.trim()}**\n\n"

    private fun summary(text: Text, title: String, feature: String): String = heading(title) + when (feature) {
        "detail_summary" -> text.top(8).chunked(2).joinToString("\n\n") { it.joinToString(" ") }
        "key_points", "tips_and_tricks" -> text.top(5).joinToString("\n") { "- $it" }
        "timeline_summary", "step_by_step_guide" ->
            text.top(5).mapIndexed { i, s -> "${i + 1}. $s" }.joinToString("\n")
        "technical_analysis" -> text.keywords.mapNotNull { k -> text.sentenceWith(k)?.let { "- **${cap(k)}**: $it" } }
            .take(5).joinToString("\n")
        "story_telling" -> text.top(5).joinToString(" ")
        else -> text.top(3).joinToString(" ")
    }

    private fun questionAnswers(text: Text, count: Int): JsonObject {
        val items = JsonArray()
        val used = mutableSetOf<String>()
        for (k in text.keywords) {
            if (items.size() >= count) break
            val sentence = text.sentenceWith(k, used) ?: continue
            used.add(sentence)
            items.add(JsonObject().apply {
                addProperty("id", (items.size() + 1).toString())
                addProperty("question", "What does the video say about ${k}?")
                addProperty("answer", sentence)
            })
        }
        return JsonObject().apply {
            add("question_answers", items)
            addProperty("total_questions", items.size())
        }
    }

    private fun quizzes(text: Text, count: Int): JsonObject {
        val picked = mutableListOf<Triple<Int, String, String>>()
        val answers = mutableSetOf<String>()
        for (index in text.ranked) {
            if (picked.size >= count) break
            val sentence = text.sentences[index]
            val key = text.keywords.take(30).firstOrNull { it !in answers && text.holds(sentence, it) } ?: continue
            answers.add(key)
            picked.add(Triple(index, sentence, key))
        }
        val items = JsonArray()
        picked.sortedBy { it.first }.forEachIndexed { i, (_, sentence, key) ->
            val others = text.keywords.filter { it != key && !text.holds(sentence, it) }
            val wrong = JsonArray()
            others.drop(i % maxOf(1, others.size - 2)).take(3).forEach { wrong.add(it) }
            if (wrong.size() == 0) return@forEachIndexed
            items.add(JsonObject().apply {
                addProperty("id", (items.size() + 1).toString())
                addProperty("question", text.pattern(key).replace(sentence, "_____"))
                addProperty("correct_answer", key)
                add("wrong_answers", wrong)
            })
        }
        return JsonObject().apply {
            add("quizzes", items)
            addProperty("total_questions", items.size())
        }
    }

    private fun flashcards(text: Text, count: Int): JsonObject {
        val cards = JsonArray()
        val used = mutableSetOf<String>()
        for (k in text.keywords) {
            if (cards.size() >= count) break
            val sentence = text.sentenceWith(k, used) ?: continue
            used.add(sentence)
            cards.add(JsonObject().apply {
                addProperty("id", (cards.size() + 1).toString())
                addProperty("front", cap(k))
                addProperty("back", sentence)
            })
        }
        return JsonObject().apply {
            add("flashcards", cards)
            addProperty("total_cards", cards.size())
        }
    }

    private fun mindmap(text: Text, title: String, levels: Int, nodes: Int, leafWords: Int): JsonObject {
        val children = JsonArray()
        val used = mutableSetOf<String>()
        text.keywords.take(nodes).forEachIndexed { i, k ->
            val leaves = JsonArray()
            if (levels >= 3) {
                repeat(2) { j ->
                    val sentence = text.sentenceWith(k, used) ?: return@repeat
                    used.add(sentence)
                    val words = sentence.split(Regex("\\s+"))
                    val label = words.take(leafWords).joinToString(" ") + if (words.size > leafWords) "…" else ""
                    leaves.add(node("${i + 1}.${j + 1}", label, 2, null))
                }
            }
            children.add(node("${i + 1}", cap(k), 1, if (leaves.size() > 0) leaves else null))
        }
        val root = node("0", title.trim().ifEmpty { cap(text.keywords.firstOrNull().orEmpty()) }, 0, children)
        return JsonObject().apply { add("mindmap", JsonArray().apply { add(root) }) }
    }

    private fun node(id: String, label: String, level: Int, children: JsonArray?) = JsonObject().apply {
        addProperty("id", id)
        addProperty("label", label)
        addProperty("level", level)
        if (children != null) add("children", children)
    }

    private fun chat(text: Text, conversation: JsonArray): JsonObject {
        val question = conversation.map { it.asJsonObject }
            .lastOrNull { it.get("role")?.asString == "user" }?.get("content")?.asString.orEmpty()
        val asked = text.words(question).map { stem(it) }.toSet()
        val overlap = text.sentences.indices.associateWith { i ->
            text.words(text.sentences[i]).map { stem(it) }.toSet().count { it in asked }
        }
        val best = overlap.values.maxOrNull() ?: 0
        val content = if (best == 0) {
            text.top(2).joinToString(" ")
        } else {
            text.sentences.indices.filter { overlap[it] == best }.sortedBy { text.words(text.sentences[it]).size }
                .take(2).sorted().joinToString(" ") { text.sentences[it] }
        }
        return JsonObject().apply {
            add("suggestions", JsonNull.INSTANCE)
            addProperty("total_suggestions", 0)
            addProperty("role", "assistant")
            addProperty("content", content)
        }
    }

    private fun suggestions(text: Text, count: Int): JsonObject {
        val list = JsonArray()
        text.keywords.take(count).forEachIndexed { i, k ->
            list.add(JsonObject().apply {
                addProperty("id", (i + 1).toString())
                addProperty("suggestion", "What does the video say about ${k}?")
            })
        }
        return JsonObject().apply {
            add("suggestions", list)
            addProperty("total_suggestions", list.size())
            addProperty("role", "assistant")
            add("content", JsonNull.INSTANCE)
        }
    }

    private fun stem(word: String) = when {
        word.endsWith("ing") && word.length > 5 -> word.dropLast(3)
        word.endsWith("ed") && word.length > 4 -> word.dropLast(2)
        word.endsWith("s") && !word.endsWith("ss") -> word.dropLast(1)
        else -> word
    }

    private fun cap(word: String) = word.replaceFirstChar { it.uppercaseChar() }

    /** The script split into sentences, its key words by frequency and its sentences by score. */
    private class Text(script: String) {
        val sentences: List<String> = script.trim().split(Regex("(?<=[.!?])\\s+"))
            .flatMap { s ->
                val words = s.split(Regex("\\s+")).filter { it.isNotEmpty() }
                words.chunked(if (words.size > 45) 25 else 45).map { it.joinToString(" ") }
            }
            .filter { words(it).isNotEmpty() }
        private val freq: Map<String, Int> = sentences.flatMap { words(it) }.groupingBy { it }.eachCount()
        val keywords: List<String> = freq.entries.sortedByDescending { it.value }.map { it.key }
            .fold(mutableListOf()) { kept, w ->
                if (kept.none { it == w.removeSuffix("s") || it.removeSuffix("s") == w }) kept.add(w)
                kept
            }
        val ranked: List<Int> = sentences.indices.sortedByDescending { i -> words(sentences[i]).toSet().sumOf { freq[it] ?: 0 } }

        fun words(s: String) = Regex("[\\p{L}\\p{N}]+(?:'\\p{L}+)?").findAll(s.lowercase()).map { it.value }
            .filter { it.length > 2 && it !in STOP }.toList()

        /** The n best sentences in their original order. */
        fun top(n: Int) = ranked.take(n).sorted().map { sentences[it] }

        fun pattern(word: String) = Regex("(?<![\\p{L}\\p{N}])" + Regex.escape(word) + "(?![\\p{L}\\p{N}])", RegexOption.IGNORE_CASE)

        fun holds(sentence: String, word: String) = pattern(word).containsMatchIn(sentence)

        /** The best-ranked sentence holding the word, other than those in [skip]. */
        fun sentenceWith(word: String, skip: Set<String> = emptySet()) =
            ranked.map { sentences[it] }.firstOrNull { it !in skip && holds(it, word) }
    }

    private companion object {
        val STOP = ("the and for are but not you your all any can had her was one our out has have his him how its " +
            "may who did does this that these those with from they them their there then than what when where which " +
            "while will would could should about into onto over under again also just only very much more most some " +
            "such each every other being been were is it's i'm don't can't won't let's we're they're you're that's " +
            "here because so too why like get got make made going goes come comes say says said use used way ways " +
            "well yes yet now even still both few many own same through during before after above below off once " +
            "she he we us me my mine ours yours hers itself themselves himself herself myself something anything " +
            "nothing everything thing things really actually today hello welcome thanks watching video").split(" ").toSet()
    }
}
