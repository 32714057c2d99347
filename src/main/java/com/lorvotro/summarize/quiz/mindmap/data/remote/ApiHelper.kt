/*
 * Declares the remote operations the app depends on, and every function returns an RxJava Single
 * that emits one result or an error once subscribed. Input comes in two forms: typed request
 * objects for the chatbot, suggestion, flashcard and mind-map calls, and plain strings for the
 * quiz, summary and transcript calls. Caption and transcript lookups take a video id and, where
 * needed, a language, matching the per-video paths built in ApiEndPoint. Implementations also
 * expose the shared ApiHeader alongside these calls.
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
import com.lorvotro.summarize.quiz.mindmap.extractor.stream.StreamInfo
import com.lorvotro.summarize.quiz.mindmap.model.CaptionYoutubeResponse
import com.lorvotro.summarize.quiz.mindmap.model.ChatBotRequest
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.model.SuggestionRequest

import io.reactivex.Single

import java.io.File

import org.json.JSONException

interface ApiHelper {

    val apiHeader: ApiHeader
    fun apiChatBot(request: ChatBotRequest): Single<ChatbotResponse>
    fun apiSuggestion(request: SuggestionRequest): Single<SuggestionResponse>
    fun apiQuiz(
        titleVideo: String,
        caption: String,
        lang: String
    ):
            Single<QuizResponse>

    fun apiFlashCard(request: FlashCardRequest): Single<FlashCardResponse>
    fun apiMindMap(request: MindMapRequest): Single<MindMapApiResponse>
    /**
     * apiSummary and apiSummaryQA take identical parameters and differ only in their sealed result
     * type, and translate is the only nullable argument.
     */
    fun apiSummary(
        translate: String?,
        style: String,
        titleVideo: String,
        captions: String
    ): Single<ApiSummaryResponse>

    fun apiSummaryQA(
        translate: String?,
        style: String,
        titleVideo: String,
        captions: String
    ): Single<ApiSummaryQAResponse>

    fun apiTranscriptText(
        videoYoutubeId: String,
        lang: String
    ): Single<TranTextApiResponse>

    fun apiAvailableLanguage(videoId: String): Single<AvailableLanguagesResponse>

    fun apiCaptions(videoId: String, lang: String): Single<CaptionsResponse>

    fun apiCaptionYoutube(videoId: String): Single<CaptionYoutubeResponse>

    /**
     * This declares JSONException as checked for Java callers, who must handle it, while Kotlin
     * callers need not catch it.
     */
    @Throws(JSONException::class)
    fun apiOpenAISummary(content: String, lang: String): Single<SummaryOpenAiResponse>

    fun apiOpenAITranscription(file: File, deviceID: String): Single<TranscriptionOpenAiResponse>

    /**
     * This is the only member keyed by a service id and a forceLoad flag instead of a video id,
     * and it yields StreamInfo rather than an API response model.
     */
    fun getStreamInfo(serviceId: Int, url: String, forceLoad: Boolean): Single<StreamInfo>
}
