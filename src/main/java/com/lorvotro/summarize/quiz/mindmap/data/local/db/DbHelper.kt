/*
 * Declares the local storage operations for videos, summaries, quizzes and their questions,
 * caption responses and segments, mind maps and quiz learning history, each returning an RxJava
 * Observable rather than a plain value. Most lookups come in pairs, one keyed by the local Int
 * video id and one by the YouTube id String, matching the column pairs the DAO queries filter on.
 * Save methods report a Long row id or a Boolean, and update methods an Int.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard

import io.reactivex.Observable

interface DbHelper {
    fun getVideoByVideoLink(videoUrl: String): Observable<VideoData>
    fun getVideoByVideoId(videoId: Int): Observable<VideoData>
    fun getVideoByVideoYoutubeId(videoYoutubeId: String): Observable<VideoData>
    fun saveVideoData(videoData: VideoData): Observable<Long>
    /**
     * The overloads differ only in the type of the second parameter: an Int selects by local video
     * id and a String by YouTube id, so passing the other kind of id still compiles and picks the
     * other overload.
     */
    fun updateLangVideo(lang: String, videoId: Int):Observable<Boolean>
    fun updateLangVideo(lang: String, videoYoutubeId: String):Observable<Boolean>

    fun getAllVideo(): Observable<List<VideoData>>
    fun getRecentVideos(): Observable<List<VideoData>>
    fun saveSummary(summary: SummarizeResponse): Observable<Boolean>
    fun getSummaryByVideoId(videoId: Int): Observable<SummarizeResponse>
    fun getSummaryByVideoYoutubeId(videoYoutubeId: String): Observable<SummarizeResponse>

    fun saveQuiz(quiz: Quiz): Observable<Long>
    fun getQuizByVideoId(videoId: Int): Observable<Quiz>
    fun getQuizVideoYoutube(videoYoutubeId: String): Observable<Quiz>

    fun saveQuestion(listQuestion: List<Question>): Observable<Boolean>
    fun getQuestion(videoId: Int): Observable<List<Question>>
    fun getQuestion(videoYoutubeId: String): Observable<List<Question>>
    fun saveCaptionResponse(captionsResponse: CaptionsResponse): Observable<Long>

    fun getCaptionByVideoId(videoId: Int): Observable<CaptionsResponse>
    fun getCaptionByVideoYoutubeId(videoYoutubeId: String): Observable<CaptionsResponse>

    fun saveSegment(caption: List<Caption>): Observable<Boolean>

    fun getSegmentByCaptionId(captionId: Int): Observable<List<Caption>>

    fun removeVideo(id: Int): Observable<Boolean>

    fun removeQuiz(id: Int): Observable<Boolean>

    fun getAllQuiz(): Observable<List<Quiz>>
    fun getRecentQuiz(): Observable<List<Quiz>>
    fun getAllQuizPlayed(): Observable<List<Quiz>>
    fun getListQuizByListId(listQuizId: List<Int>): Observable<List<Quiz>>

    fun getQuestionByVideoId(videoId: Int): Observable<List<Question>>

    fun saveMindMap(mindMap: MindMapEntity): Observable<Boolean>

    fun getMindMapByVideoId(videoId: Int): Observable<MindMapEntity>

    fun getQuizLearningHistory(quizId: Int): Observable<QuizLearningHistory>
    fun saveQuizLearningHistory(learningHistory: QuizLearningHistory): Observable<Boolean>
    fun getAllHistoryDesc(): Observable<List<QuizLearningHistory>>

    /**
     * The update results line up with VideoDataDao's UPDATE statements, where the Int is the
     * number of rows changed.
     */
    fun updateQuizById(id: Int, quiz: Quiz): Observable<Int>
    /**
     * The text comes first and the id second here, the reverse of the neighbouring update methods;
     * named arguments keep a call from swapping them.
     */
    fun updateSummaryById(summary: String, id: Int): Observable<Int>
    fun updateFlashCardsById(id: Int, flashCards: List<FlashCard>): Observable<Int>
    fun updateMindMapsById(id: Int, mindMaps: List<MindMapNode>): Observable<Int>
    /**
     * Mirrors a VideoDataDao query that matches getRecentVideos exactly, so both return the same
     * videos.
     */
    fun getLastFiveVideos(): Observable<List<VideoData>>

}
