/*
 * Acts as the app's data access object by routing each call to one of two injected helpers:
 * network and stream requests go to ApiHelper and come back as Single values, while local database
 * reads and writes go to DbHelper and come back as Observable values. No method adds logic,
 * caching, threading or error handling of its own. Results, errors and scheduling are therefore
 * whatever the chosen helper produces. Nothing is held between calls apart from the injected
 * references, so any call order that matters comes from the helpers and their stores.
 */
package com.lorvotro.summarize.quiz.mindmap.data

import android.content.Context

import com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.AvailableLanguagesResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.ChatbotResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.FlashCardResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapApiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.QuizResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SuggestionResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummaryOpenAiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.TranTextApiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.TranscriptionOpenAiResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHeader
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper
import com.lorvotro.summarize.quiz.mindmap.data.sealed.ApiSummaryQAResponse
import com.lorvotro.summarize.quiz.mindmap.data.sealed.ApiSummaryResponse
import com.lorvotro.summarize.quiz.mindmap.extractor.stream.StreamInfo
import com.lorvotro.summarize.quiz.mindmap.model.CaptionYoutubeResponse
import com.lorvotro.summarize.quiz.mindmap.model.ChatBotRequest
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.model.SuggestionRequest
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONException

@Singleton
class AppDataManager @Inject constructor(
        val context: Context,
        private val mDbHelper: DbHelper,
        val preferencesHelper: PreferencesHelper,
        private val mApiHelper: ApiHelper,
        private val gson: Gson
) : DataManager {

    /**
     * Each API method returns the helper's Single unchanged, so a subscriber receives exactly one
     * value or one error, on whatever scheduler the caller applies.
     */
    override fun apiAvailableLanguage(videoYoutubeId: String): Single<AvailableLanguagesResponse> {

        return mApiHelper.apiAvailableLanguage(videoYoutubeId)
    }

    override fun apiCaptionYoutube(videoYoutubeId: String): Single<CaptionYoutubeResponse> {
        return mApiHelper.apiCaptionYoutube(videoYoutubeId)
    }

    /**
     * Both arguments are plain Strings, so swapping videoYoutubeId and lang still compiles and
     * passes the wrong values on to the helper.
     */
    override fun apiCaptions(videoYoutubeId: String, lang: String): Single<CaptionsResponse> {
        return mApiHelper.apiCaptions(videoYoutubeId,lang)
    }

    override fun apiChatBot(request: ChatBotRequest): Single<ChatbotResponse> {
        return mApiHelper.apiChatBot(request)
    }

    override fun apiFlashCard(request: FlashCardRequest): Single<FlashCardResponse> {
        return mApiHelper.apiFlashCard(request)
    }

    override fun apiMindMap(request: MindMapRequest): Single<MindMapApiResponse> {
        return mApiHelper.apiMindMap(request)
    }

    /**
     * The annotation declares JSONException for Java callers; nothing here catches it, so if the
     * helper throws while building the Single, the exception reaches the caller directly instead
     * of arriving as a Single error.
     */
    @Throws(JSONException::class)
    override fun apiOpenAISummary(content: String, lang: String): Single<SummaryOpenAiResponse> {
        return mApiHelper.apiOpenAISummary(content, lang)
    }

    /**
     * The file and deviceID are handed over as given; this method does not check that the file
     * exists or is readable.
     */
    override fun apiOpenAITranscription(file: File, deviceID: String): Single<TranscriptionOpenAiResponse> {
        return mApiHelper.apiOpenAITranscription(file,deviceID)
    }

    override fun apiQuiz(titleVideo: String, caption: String, lang: String): Single<QuizResponse> {
        return mApiHelper.apiQuiz(titleVideo,caption,lang)
    }

    override fun apiSuggestion(request: SuggestionRequest): Single<SuggestionResponse> {
        return mApiHelper.apiSuggestion(request)
    }

    /**
     * Only translate may be null and is forwarded as null. The other three are Strings in a fixed
     * order (style, titleVideo, captions), so a call such as apiSummary(null, title, style, text)
     * compiles but sends the title as the style.
     */
    override fun apiSummary(translate: String?, style:String,titleVideo: String, captions: String): Single<ApiSummaryResponse> {
        return mApiHelper.apiSummary(translate, style,titleVideo, captions)
    }

    /**
     * Takes the same argument order as apiSummary but yields an ApiSummaryQAResponse, so the two
     * calls cannot share a result handler.
     */
    override fun apiSummaryQA(translate: String?,style: String, titleVideo: String, captions: String): Single<ApiSummaryQAResponse> {
        return mApiHelper.apiSummaryQA(translate,style, titleVideo, captions)
    }

    override fun apiTranscriptText(videoYoutubeId: String, lang: String): Single<TranTextApiResponse> {
        return mApiHelper.apiTranscriptText(videoYoutubeId,lang)
    }

    /**
     * Each database method returns the DbHelper's Observable unchanged; whether it emits once or
     * again on later table changes, and how it reports a missing row, is decided there.
     */
    override fun getAllHistoryDesc(): Observable<List<QuizLearningHistory>> {
        return mDbHelper.getAllHistoryDesc()
    }

    override fun getAllQuiz(): Observable<List<Quiz>> {
        return mDbHelper.getAllQuiz()
    }

    override fun getAllQuizPlayed(): Observable<List<Quiz>> {
        return mDbHelper.getAllQuizPlayed()
    }

    override fun getAllVideo(): Observable<List<VideoData>> {
        return mDbHelper.getAllVideo()
    }

    /**
     * A computed getter with no backing field, so each access reads mApiHelper.apiHeader again
     * rather than a cached copy.
     */
    override val apiHeader: ApiHeader
        get() = mApiHelper.apiHeader

    /**
     * Looks up by the local Int video id; the next method looks up the same kind of data by the
     * YouTube String id.
     */
    override fun getCaptionByVideoId(videoId: Int): Observable<CaptionsResponse> {
        return mDbHelper.getCaptionByVideoId(videoId)
    }

    override fun getCaptionByVideoYoutubeId(videoYoutubeId: String): Observable<CaptionsResponse> {
        return mDbHelper.getCaptionByVideoYoutubeId(videoYoutubeId)
    }

    override fun getLastFiveVideos(): Observable<List<VideoData>> {
        return mDbHelper.getLastFiveVideos()
    }

    override fun getListQuizByListId(listQuizId: List<Int>): Observable<List<Quiz>> {
        return mDbHelper.getListQuizByListId(listQuizId)
    }

    override fun getMindMapByVideoId(videoId: Int): Observable<MindMapEntity> {
        return mDbHelper.getMindMapByVideoId(videoId)
    }

    override fun getQuestion(videoId: Int): Observable<List<Question>> {
        return mDbHelper.getQuestion(videoId)
    }

    /**
     * An overload of getQuestion chosen by argument type: getQuestion(5) reaches the Int version
     * above, and getQuestion("abc") reaches this one.
     */
    override fun getQuestion(videoYoutubeId: String): Observable<List<Question>> {
        return mDbHelper.getQuestion(videoYoutubeId)
    }

    override fun getQuestionByVideoId(videoId: Int): Observable<List<Question>> {
        return mDbHelper.getQuestionByVideoId(videoId)
    }

    override fun getQuizByVideoId(videoId: Int): Observable<Quiz> {
        return mDbHelper.getQuizByVideoId(videoId)
    }

    override fun getQuizLearningHistory(quizId: Int): Observable<QuizLearningHistory> {
        return mDbHelper.getQuizLearningHistory(quizId)
    }

    override fun getQuizVideoYoutube(videoYoutubeId: String): Observable<Quiz> {
        return mDbHelper.getQuizVideoYoutube(videoYoutubeId)
    }

    override fun getRecentQuiz(): Observable<List<Quiz>> {
        return mDbHelper.getRecentQuiz()
    }

    override fun getRecentVideos(): Observable<List<VideoData>> {
        return mDbHelper.getRecentVideos()
    }

    override fun getSegmentByCaptionId(captionId: Int): Observable<List<Caption>> {
        return mDbHelper.getSegmentByCaptionId(captionId)
    }

    /**
     * Belongs to the API side despite its get prefix; serviceId, url and forceLoad are passed
     * through without checks.
     */
    override fun getStreamInfo(serviceId: Int, url: String, forceLoad: Boolean): Single<StreamInfo> {
        return mApiHelper.getStreamInfo(serviceId,url, forceLoad)
    }

    override fun getSummaryByVideoId(videoId: Int): Observable<SummarizeResponse> {
        return mDbHelper.getSummaryByVideoId(videoId)
    }

    override fun getSummaryByVideoYoutubeId(videoYoutubeId: String): Observable<SummarizeResponse> {
        return mDbHelper.getSummaryByVideoYoutubeId(videoYoutubeId)
    }

    override fun getVideoByVideoId(videoId: Int): Observable<VideoData> {
        return mDbHelper.getVideoByVideoId(videoId)
    }

    override fun getVideoByVideoLink(videoUrl: String): Observable<VideoData> {
        return mDbHelper.getVideoByVideoLink(videoUrl)
    }

    override fun getVideoByVideoYoutubeId(videoYoutubeId: String): Observable<VideoData> {
        return mDbHelper.getVideoByVideoYoutubeId(videoYoutubeId)
    }

    /**
     * Removal reports a Boolean produced by DbHelper; no related rows are removed here.
     */
    override fun removeQuiz(id: Int): Observable<Boolean> {
        return mDbHelper.removeQuiz(id)
    }

    override fun removeVideo(id: Int): Observable<Boolean> {
        return mDbHelper.removeVideo(id)
    }

    /**
     * The Long emitted by each save method is produced by DbHelper and passed through without
     * change.
     */
    override fun saveCaptionResponse(captionsResponse: CaptionsResponse): Observable<Long> {
        return mDbHelper.saveCaptionResponse(captionsResponse)
    }

    override fun saveMindMap(mindMap: MindMapEntity): Observable<Boolean> {
        return mDbHelper.saveMindMap(mindMap)
    }

    override fun saveQuestion(listQuestion: List<Question>): Observable<Boolean> {
        return mDbHelper.saveQuestion(listQuestion)
    }

    override fun saveQuiz(quiz: Quiz): Observable<Long> {
        return mDbHelper.saveQuiz(quiz)
    }

    override fun saveQuizLearningHistory(learningHistory: QuizLearningHistory): Observable<Boolean> {
        return mDbHelper.saveQuizLearningHistory(learningHistory)
    }

    override fun saveSegment(listSegment: List<Caption>): Observable<Boolean> {
        return mDbHelper.saveSegment(listSegment)
    }

    override fun saveSummary(summary: SummarizeResponse): Observable<Boolean> {
        return mDbHelper.saveSummary(summary)
    }

    override fun saveVideoData(videoData: VideoData): Observable<Long> {
        return mDbHelper.saveVideoData(videoData)
    }

    /**
     * Update methods emit the Int result of DbHelper unchanged.
     */
    override fun updateFlashCardsById(id: Int, flashCards: List<FlashCard>): Observable<Int> {
        return mDbHelper.updateFlashCardsById(id, flashCards)
    }

    override fun updateLangVideo(lang: String, videoId: Int): Observable<Boolean> {
        return mDbHelper.updateLangVideo(lang, videoId)
    }

    /**
     * Chosen over the Int overload above when the second argument is a String YouTube id.
     */
    override fun updateLangVideo(lang: String, videoYoutubeId: String): Observable<Boolean> {
        return mDbHelper.updateLangVideo(lang, videoYoutubeId)
    }

    override fun updateMindMapsById(id: Int, mindMaps: List<MindMapNode>): Observable<Int> {
        return mDbHelper.updateMindMapsById(id, mindMaps)
    }

    override fun updateQuizById(id: Int, quiz: Quiz): Observable<Int> {
        return mDbHelper.updateQuizById(id, quiz)
    }

    /**
     * Takes the summary first and the id second, the reverse of the other update methods; because
     * the types differ, a swapped call fails to compile rather than misbehaving.
     */
    override fun updateSummaryById(summary: String, id: Int): Observable<Int> {
        return mDbHelper.updateSummaryById(summary, id)
    }


}
