/*
 * Builds the app's network calls and returns each one as an RxJava Single that the caller
 * subscribes to. Most methods build a JSON body by hand from request fields, turn the language
 * code into a name with Utils.getLanguageName and upper-case it, then POST to the backend root
 * from ApiEndPoint.backendBase(). Each call builds a fresh OkHttpClient with its own timeouts, and
 * most add an interceptor that logs full bodies. apiOpenAISummary is the only call that goes to
 * the OpenAI root, carrying headers from the injected ApiHeader. Stream metadata comes from the
 * NewPipe extractor, not from these HTTP requests.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.AvailableLanguagesResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.ChatbotResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.FlashCardResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapApiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.QuizResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SuggestionResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummaryOpenAiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.TranTextApiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.TranscriptionOpenAiResponse
import com.lorvotro.summarize.quiz.mindmap.data.sealed.ApiSummaryQAResponse
import com.lorvotro.summarize.quiz.mindmap.data.sealed.ApiSummaryResponse
import com.lorvotro.summarize.quiz.mindmap.extractor.NewPipe
import com.lorvotro.summarize.quiz.mindmap.extractor.stream.StreamInfo
import com.lorvotro.summarize.quiz.mindmap.model.CaptionYoutubeResponse
import com.lorvotro.summarize.quiz.mindmap.model.ChatBotRequest
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.model.SuggestionRequest
import com.lorvotro.summarize.quiz.mindmap.utils.Utils
import com.rx2androidnetworking.Rx2AndroidNetworking

import io.reactivex.Single

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONObject

/**
 * The singleton keeps only the injected header holder and no state per request. Each method builds
 * its own client, so timeouts and interceptors set in one call never carry over to another.
 */
@Singleton
class AppApiHelper @Inject constructor(private val mApiHeader: ApiHeader) : ApiHelper {
    /**
     * Joins the backend root and the endpoint by plain concatenation with no separator. The two
     * strings together must supply any slash between them; for example, a root ending in "/" plus
     * "v1/vtt" gives ".../v1/vtt".
     */
    private fun getApiUrl(apiEndPoint: String): String {
        return ApiEndPoint.backendBase() + apiEndPoint
    }

    /**
     * The OpenAI v1 root is fixed here, and in this class only apiOpenAISummary uses it.
     */
    private fun getOpenAiUrl(apiEndPoint: String): String {
        return "https://api.openai.com/v1/" + apiEndPoint
    }

    /**
     * Exposes the injected instance, so callers and apiOpenAISummary read the same header values.
     */
    override val apiHeader: ApiHeader
        get() = mApiHeader


    /**
     * serviceId picks the NewPipe service that parses the url, and the extraction runs inside the
     * returned Single rather than over the Rx2AndroidNetworking stack.
     */
    override fun getStreamInfo(
        serviceId: Int,
        url: String,
        forceLoad: Boolean
    ): Single<StreamInfo> {
        // fromCallable defers the blocking extraction until subscription, so it runs on the
        // subscriber's scheduler. Any exception from getInfo reaches the subscriber as onError.
        return Single.fromCallable {
            StreamInfo.getInfo(NewPipe.getService(serviceId), url)
        }
    }

    /**
     * Sends one user message with the language and content embedded, plus one tool, get_summary,
     * whose parameters hold a single "summary" string. With tool_choice "auto" the model may
     * answer through that tool call's arguments or as plain message text, so code reading
     * SummaryOpenAiResponse has to handle both forms.
     */
    override fun apiOpenAISummary(content: String, lang: String): Single<SummaryOpenAiResponse> {
        // JSONObject.quote escapes the prompt, so quotes or newlines in content cannot break the
        // hand-written JSON. The connect, read and whole-call limits are each 60 seconds.
        return Rx2AndroidNetworking.post(getOpenAiUrl(ApiEndPoint.COMPLETIONS))
            .addHeaders(apiHeader.openApiHeader)
            .setOkHttpClient(
                OkHttpClient.Builder()
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build()
            )
            .addJSONObjectBody(JSONObject("{\n  \"model\": \"gpt-4-turbo\",\n  \"messages\": [\n    {\n      \"role\": \"user\",\n      \"content\": " + JSONObject.quote("Please summary content of the paragraph in $lang language. The following paragraph: $content") + "\n    }\n  ],\n  \"tools\": [\n    {\n      \"type\": \"function\",\n      \"function\": {\n        \"name\": \"get_summary\",\n        \"description\": \"Get summary of paragraph\",\n        \"parameters\": {\n          \"type\": \"object\",\n          \"properties\": {\n            \"summary\": {\n              \"type\": \"string\",\n              \"description\": \"summary of paragraph\"\n            }\n          }\n        }\n      }\n    }\n  ],\n  \"tool_choice\": \"auto\"\n}"))
            .build()
            .getObjectSingle(SummaryOpenAiResponse::class.java)
    }

    /**
     * All timeouts, including the write timeout, are 60 seconds. The write limit bounds how long
     * the upload of a large file may take.
     */
    override fun apiOpenAITranscription(
        file: File,
        deviceID: String
    ): Single<TranscriptionOpenAiResponse> {
        // The upload goes to the app backend's "v1/vtt" path, not to getOpenAiUrl, even though
        // the response type names OpenAI. The device ID travels as the "X-Device-ID" header. The
        // file is sent as the multipart part named "file".
        return Rx2AndroidNetworking.upload(getApiUrl(ApiEndPoint.TRANSCRIPTIONS))
            .setOkHttpClient(
                OkHttpClient.Builder()
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build()
            )
            .addHeaders("X-Device-ID", deviceID)
            .addMultipartFile("file", file, "multipart/form-data")
            .build()
            .getObjectSingle(TranscriptionOpenAiResponse::class.java)
    }

    /**
     * No client is set here, so the networking library's default client and timeouts apply.
     * ApiEndPoint places videoId into the path.
     */
    override fun apiAvailableLanguage(videoId: String): Single<AvailableLanguagesResponse> {
        return Rx2AndroidNetworking.get(getApiUrl(ApiEndPoint.apiAvailableLanguages(videoId)))
            .build()
            .getObjectSingle(AvailableLanguagesResponse::class.java)
    }

    override fun apiCaptionYoutube(videoId: String): Single<CaptionYoutubeResponse> {
        // The 120-second limits are the longest in this class, and they apply to connect, read,
        // write and the whole call.
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .callTimeout(120, TimeUnit.SECONDS)
            .build()
        return Rx2AndroidNetworking.get(getApiUrl(ApiEndPoint.apiCaptionYoutube(videoId)))
            .setOkHttpClient(client)
            .build()
            .getObjectSingle(CaptionYoutubeResponse::class.java)
    }

    /**
     * The logging interceptor at BODY level writes the full request and response bodies to the
     * log. No timeouts are set, so OkHttp's defaults apply: 10 seconds for connect, read and
     * write, and no limit on the whole call.
     */
    override fun apiCaptions(videoId: String, lang: String): Single<CaptionsResponse> {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        return Rx2AndroidNetworking.get(getApiUrl(ApiEndPoint.apiCaptions(videoId, lang)))
            .setOkHttpClient(httpClient.build())
            .build()
            .getObjectSingle(CaptionsResponse::class.java)
    }

    /**
     * Copies the request fields into a JSON body. Whatever name Utils.getLanguageName returns for
     * request.language is upper-cased before it is sent.
     */
    override fun apiChatBot(request: ChatBotRequest): Single<ChatbotResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", request.video_title)
        jsonObject.put("input_script", request.input_script)
        jsonObject.put("feature", request.feature)
        jsonObject.put("stream", request.stream)
        jsonObject.put("language", Utils.getLanguageName(request.language).uppercase())
        jsonObject.put("n_suggestions", request.n_suggestions)
        val jsonArray = JSONArray()
        // A null conversation still sends "conversation": [] with no entries. Otherwise each turn
        // becomes a {role, content} object in the list's order.
        request.conversation?.forEach {
            // This jsonObject shadows the outer body. The puts inside the lambda fill only the
            // per-turn object, and the outer body gets the array afterwards.
            val jsonObject = JSONObject()
            jsonObject.put("role", it.role)
            jsonObject.put("content", it.content)
            jsonArray.put(jsonObject)
        }
        jsonObject.put("conversation", jsonArray)
        // Connect, read and the whole call are limited to 60 seconds. No write timeout is set, so
        // OkHttp's 10-second default applies to sending the body.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiChatBot()))
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(httpClient)
            .build()
            .getObjectSingle(ChatbotResponse::class.java)
    }

    /**
     * The card count is fixed at 5 whatever the request holds. "stream" is sent as the string
     * "false", not as a JSON boolean.
     */
    override fun apiFlashCard(request: FlashCardRequest): Single<FlashCardResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", request.video_title)
        jsonObject.put("input_script", request.input_script)
        jsonObject.put("language", Utils.getLanguageName(request.language).uppercase())
        jsonObject.put("stream", "false")
        jsonObject.put("number_of_cards", 5)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiFlashCard()))
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(httpClient)
            .build()
            .getObjectSingle(FlashCardResponse::class.java)
    }

    /**
     * Passes the mind-map sizing fields through unchanged. The 70-second limits are longer than
     * those of the other backend POSTs.
     */
    override fun apiMindMap(request: MindMapRequest): Single<MindMapApiResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", request.video_title)
        jsonObject.put("input_script", request.input_script)
        jsonObject.put("language", Utils.getLanguageName(request.language).uppercase())
        jsonObject.put("stream", request.stream)
        jsonObject.put("mindmap_max_levels", request.mindmap_max_levels)
        jsonObject.put("length_leaf", request.length_leaf)
        jsonObject.put("num_lv1_node", request.num_lv1_node)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(70 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(70 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(70 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiMindMap()))
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(httpClient)
            .build()
            .getObjectSingle(MindMapApiResponse::class.java)
    }

    /**
     * The body sends "number_of_cards" and no "stream" field.
     */
    override fun apiQuiz(titleVideo: String, caption: String, lang: String): Single<QuizResponse> {
        // The language comes from lang in the same way as the other calls, and the count is fixed
        // at 5.
        val jsonObject = JSONObject()
        jsonObject.put("video_title", titleVideo)
        jsonObject.put("input_script", caption)
        jsonObject.put("language", Utils.getLanguageName(lang).uppercase())
        jsonObject.put("number_of_cards", 5)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiQuiz()))
            .setOkHttpClient(httpClient)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectSingle(QuizResponse::class.java)
    }

    /**
     * Builds the same fields as apiChatBot except the conversation list, and uses the same
     * 60-second limits.
     */
    override fun apiSuggestion(request: SuggestionRequest): Single<SuggestionResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", request.video_title)
        jsonObject.put("input_script", request.input_script)
        jsonObject.put("feature", request.feature)
        jsonObject.put("stream", request.stream)
        jsonObject.put("language", Utils.getLanguageName(request.language).uppercase())
        jsonObject.put("n_suggestions", request.n_suggestions)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiSuggestion()))
            .addJSONObjectBody(jsonObject)
            .setOkHttpClient(httpClient)
            .build()
            .getObjectSingle(SuggestionResponse::class.java)
    }

    /**
     * The style argument is sent as "feature", while the "style" field is fixed to "markdown" and
     * "stream" to the string "false".
     */
    override fun apiSummary(
        translate: String?,
        style: String,
        titleVideo: String,
        captions: String
    ): Single<ApiSummaryResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", titleVideo)
        jsonObject.put("input_script", captions)
        // When translate is null, Kotlin's toString() yields the text "null", and that text is
        // what Utils.getLanguageName receives.
        jsonObject.put("language", Utils.getLanguageName(translate.toString()).uppercase())
        jsonObject.put("style", "markdown")
        jsonObject.put("feature", style)
        jsonObject.put("stream", "false")
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiSummary()))
            .setOkHttpClient(httpClient)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectSingle(ApiSummaryResponse::class.java)
    }

    /**
     * Sends the same body shape as apiSummary, but with "feature" fixed to "question_and_answer"
     * and three questions requested. The response is parsed as ApiSummaryQAResponse.
     */
    override fun apiSummaryQA(
        translate: String?,
        style: String,
        titleVideo: String,
        captions: String
    ): Single<ApiSummaryQAResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("video_title", titleVideo)
        jsonObject.put("input_script", captions)
        jsonObject.put("language", Utils.getLanguageName(translate.toString()).uppercase())
        jsonObject.put("style", "markdown")
        jsonObject.put("feature", "question_and_answer")
        jsonObject.put("stream", "false")
        jsonObject.put("number_of_questions", 3)
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .build()
        // Posts to the same path as apiSummary. The "feature" value is the only thing that sets
        // the two requests apart for the backend.
        return Rx2AndroidNetworking.post(getApiUrl(ApiEndPoint.apiSummary()))
            .setOkHttpClient(httpClient)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectSingle(ApiSummaryQAResponse::class.java)
    }

    /**
     * A GET whose path ApiEndPoint builds from videoId and lang. It logs full bodies and uses
     * OkHttp's default timeouts because none are set.
     */
    override fun apiTranscriptText(
        videoId: String,
        lang: String
    ): Single<TranTextApiResponse> {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        return Rx2AndroidNetworking.get(getApiUrl(ApiEndPoint.apiTranscriptText(videoId, lang)))
            .setOkHttpClient(httpClient.build())
            .build()
            .getObjectSingle(TranTextApiResponse::class.java)
    }

}
