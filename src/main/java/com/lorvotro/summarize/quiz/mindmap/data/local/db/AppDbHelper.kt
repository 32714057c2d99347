/*
 * Puts the local database operations behind the DbHelper interface as RxJava Observables, all
 * reached through the one AppDatabase instance. Reads pass on the DAO result through toObservable,
 * so emission, what happens when a row is missing, and errors all follow each DAO's return type.
 * Writes that report no DAO result are wrapped in Observable.fromCallable. That runs the DAO call
 * only on subscription, then emits true, and turns any thrown exception into onError. Nothing is
 * written until a caller subscribes, and scheduling is left to the subscriber. The two save
 * methods that stamp dateUpdate set it at call time instead.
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
import com.lorvotro.summarize.quiz.mindmap.utils.Formater
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is injected wherever DbHelper is needed, and it keeps no state besides the
 * database reference.
 */
@Singleton
class AppDbHelper @Inject constructor(
    private val mAppDatabase: AppDatabase
) : DbHelper {

    override fun getAllQuiz(): Observable<List<Quiz>> {
        return mAppDatabase.quizDao().getListQuiz().toObservable()
    }

    override fun getAllQuizPlayed(): Observable<List<Quiz>> {
        return mAppDatabase.quizDao().getAllQuizPlayed().toObservable()
    }

    override fun getRecentQuiz(): Observable<List<Quiz>> {
        return mAppDatabase.quizDao().getRecentQuiz().toObservable()
    }

    override fun getAllHistoryDesc(): Observable<List<QuizLearningHistory>> {
        return mAppDatabase.quizLearningHistoryDao().getAllHistoryDesc().toObservable()
    }

    /**
     * A single-row lookup; if no history exists for quizId the DAO source decides whether it
     * completes empty or errors.
     */
    override fun getQuizLearningHistory(quizId: Int): Observable<QuizLearningHistory> {
        return mAppDatabase.quizLearningHistoryDao().getLearningHistory(quizId).toObservable()
    }

    override fun getQuizVideoYoutube(videoYoutubeId: String): Observable<Quiz> {
        return mAppDatabase.quizDao().getQuizByVideoYoutubeId(videoYoutubeId).toObservable()
    }
    /**
     * This overload looks up questions by YouTube video id string, and the Int overload below
     * looks them up by local video id.
     */
    override fun getQuestion(videoYoutubeId: String): Observable<List<Question>> {
        return mAppDatabase.quizDao().getQuestionByVideoYoutubeId(videoYoutubeId).toObservable()
    }

    override fun getCaptionByVideoYoutubeId(videoYoutubeId: String): Observable<CaptionsResponse> {
        return mAppDatabase.captionDao().getCaptionByVideoYoutubeId(videoYoutubeId).toObservable()
    }

    override fun getQuizByVideoId(videoId: Int): Observable<Quiz> {
        return mAppDatabase.quizDao().getQuizByVideoId(videoId).toObservable()
    }

    override fun getQuestion(videoId: Int): Observable<List<Question>> {
        return mAppDatabase.quizDao().getQuestionByVideoId(videoId).toObservable()
    }

    override fun getQuestionByVideoId(videoId: Int): Observable<List<Question>> {
        return mAppDatabase.quizDao().getQuestionByVideoId(videoId).toObservable()
    }

    override fun getMindMapByVideoId(videoId: Int): Observable<MindMapEntity> {
        return mAppDatabase.mindMapDao().getMindMapVideoId(videoId).toObservable()
    }

    /**
     * Nothing is deleted until subscription. The emitted true only means removeQuiz returned
     * without throwing, not that a row with this id existed.
     */
    override fun removeQuiz(id: Int): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.quizDao().removeQuiz(id)
            true
        }

    }

    // Returns the stored quizzes in the order of the requested ids, skipping ids not found.
    override fun getListQuizByListId(listQuizId: List<Int>): Observable<List<Quiz>> {
        return mAppDatabase.quizDao().getListQuizByListId(listQuizId).map<List<Quiz>> { list ->
            val listQuiz = ArrayList<Quiz>()
            for (id in listQuizId) {
                // Each requested id is searched separately. Ids [5, 2, 9] with stored quizzes 2
                // and 5 give [quiz 5, quiz 2], and a repeated request [5, 5] gives quiz 5 twice.
                // Work grows with the requested ids times the rows returned.
                val quiz = list.find { it.id == id }
                quiz?.let { listQuiz.add(it) }
            }
            return@map listQuiz
        }.toObservable()
    }

    override fun saveQuiz(quiz: Quiz): Observable<Long> {
        // dateUpdate is overwritten on the caller's object as soon as saveQuiz is called, whether
        // or not the returned Observable is ever subscribed.
        quiz.dateUpdate = Formater.getCurrentDateTimeString()
        return mAppDatabase.quizDao().insertQuiz(quiz).toObservable()
    }

    /**
     * The whole list goes to the DAO in one call, and true is emitted once the call returns, for
     * any list size including empty.
     */
    override fun saveQuestion(listQuestion: List<Question>): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.quizDao().insertQuestion(listQuestion)
            true
        }

    }

    override fun saveMindMap(mindMap: MindMapEntity): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.mindMapDao().insertMindMap(mindMap)
            true
        }

    }

    override fun saveQuizLearningHistory(learningHistory: QuizLearningHistory): Observable<Boolean> {
        // As in saveQuiz, the timestamp is set eagerly on the passed object, while the write
        // itself waits for subscription.
        learningHistory.dateUpdate = Formater.getCurrentDateTimeString()
        return Observable.fromCallable {
            mAppDatabase.quizLearningHistoryDao().saveLearningHistory(learningHistory)
            true
        }
    }

    /**
     * The update goes through videoDataDao rather than quizDao, keyed by id as that DAO's query
     * defines. Its Int result is passed on unchanged.
     */
    override fun updateQuizById(id: Int, quiz: Quiz): Observable<Int> {
        return mAppDatabase.videoDataDao().updateQuizById(id, quiz).toObservable()
    }

    override fun getLastFiveVideos(): Observable<List<VideoData>> {
        return mAppDatabase.videoDataDao().getLastFiveVideos().toObservable()
    }

    override fun getRecentVideos(): Observable<List<VideoData>> {
        return mAppDatabase.videoDataDao().getRecentVideos().toObservable()
    }

    override fun getVideoByVideoLink(videoUrl: String): Observable<VideoData> {
        return mAppDatabase.videoDataDao().getVideoByVideoLink(videoUrl).toObservable()
    }

    override fun getVideoByVideoId(videoId: Int): Observable<VideoData> {
        return mAppDatabase.videoDataDao().getVideoByVideoId(videoId).toObservable()
    }

    override fun getCaptionByVideoId(videoId: Int): Observable<CaptionsResponse> {
        return mAppDatabase.captionDao().getCaptionByVideoId(videoId).toObservable()
    }

    override fun getSummaryByVideoId(videoId: Int): Observable<SummarizeResponse> {
        return mAppDatabase.summaryDao().getSummaryByVideoId(videoId).toObservable()
    }

    override fun getSummaryByVideoYoutubeId(videoYoutubeId: String): Observable<SummarizeResponse> {
        return mAppDatabase.summaryDao().getSummaryByVideoYoutubeId(videoYoutubeId).toObservable()
    }

    override fun getSegmentByCaptionId(captionId: Int): Observable<List<Caption>> {
        return mAppDatabase.captionDao().getSegmentByCaptionId(captionId).toObservable()
    }

    override fun saveVideoData(videoData: VideoData): Observable<Long> {
        return mAppDatabase.videoDataDao().insertVideoData(videoData)
            .toObservable()
    }

    override fun saveCaptionResponse(captionsResponse: CaptionsResponse): Observable<Long> {
        return mAppDatabase.captionDao().insertCaption(captionsResponse).toObservable()
    }

    /**
     * No caption id is set on the segments here, so getSegmentByCaptionId finds them only by
     * whatever id each Caption already carries when saved.
     */
    override fun saveSegment(listSegment: List<Caption>): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.captionDao().insertSegment(listSegment)
            true
        }

    }

    override fun saveSummary(summary: SummarizeResponse): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.summaryDao().insertSummary(summary)
            true
        }

    }

    /**
     * The two updateLangVideo overloads differ only in key: local video id here, YouTube video id
     * string below. Both emit true once the DAO update returns, even if no row matched.
     */
    override fun updateLangVideo(lang: String, videoId: Int): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.videoDataDao().updateLangByVideoId(lang, videoId)
            true
        }


    }
    override fun updateLangVideo(lang: String, videoYoutubeId: String): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.videoDataDao().updateLangByVideoYoutubeId(lang, videoYoutubeId)
            true
        }
    }


    /**
     * As with removeQuiz, true is emitted whenever the DAO call returns without throwing.
     */
    override fun removeVideo(id: Int): Observable<Boolean> {
        return Observable.fromCallable {
            mAppDatabase.videoDataDao().removeVideo(id)
            true
        }
    }

    override fun getAllVideo(): Observable<List<VideoData>> {
        return mAppDatabase.videoDataDao().getAllVideo().toObservable()
    }

    override fun getVideoByVideoYoutubeId(videoYoutubeId: String): Observable<VideoData> {
        return mAppDatabase.videoDataDao().getVideoByVideoYoutubeId(videoYoutubeId).toObservable()
    }

    /**
     * This and the two updates below write into video rows by id through videoDataDao. The mind
     * map and flash card lists are passed to the DAO unchanged, and the DAO's Int result is
     * returned without being checked.
     */
    override fun updateSummaryById(summary: String, id: Int): Observable<Int> {
        return mAppDatabase.videoDataDao().updateSummaryById(summary, id).toObservable()
    }

    override fun updateMindMapsById(id: Int, mindMaps: List<MindMapNode>): Observable<Int> {
        return mAppDatabase.videoDataDao().updateMindMapsById(id, mindMaps).toObservable()
    }

    override fun updateFlashCardsById(id: Int, flashCards: List<FlashCard>): Observable<Int> {
        return mAppDatabase.videoDataDao().updateFlashCardsById(id, flashCards).toObservable()
    }

}
