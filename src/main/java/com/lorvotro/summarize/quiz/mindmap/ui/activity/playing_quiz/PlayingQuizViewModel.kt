/*
 * Requests a quiz for a video's title and caption and turns the response items into a Quiz whose
 * questions have answers in random order. Results reach the screen through the navigator and
 * showErrorQuiz. A request first shows the generating state. A success or an empty result hides it
 * in the success callback, while an error or a 60-second timeout hides it in handleError. A
 * generated quiz is also stored under the video id. saveLearningHistory writes a history record
 * separately and tells the navigator only when the write succeeds.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz

import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.QuizItem
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory
import com.lorvotro.summarize.quiz.mindmap.utils.AppLogger
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import java.util.concurrent.TimeUnit

class PlayingQuizViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<PlayingQuizNavigator>(
    dataManager,
    schedulerProvider
) {
    /**
     * Set to true on an empty result or an error; nothing in this class sets it to false.
     */
    val showErrorQuiz = MutableLiveData<Boolean>()

    private fun toQuiz(
        quizItems: List<QuizItem>,
        videoYoutubeId: String,
        videoId: Int,
        title: String,
        content: String,
        time: String
    ): Quiz {
        // Every item shares the same video ids; title, content and time pass into the Quiz
        // unchanged.
        val questions = quizItems.map { toQuestion(it, videoYoutubeId, videoId) }
        return Quiz(
            videoYoutubeId = videoYoutubeId,
            videoId = videoId,
            title = title,
            content = content,
            time = time,
            listQuestion = questions
        )
    }

    /**
     * Wrong answers go in first, then the correct one is inserted at the chosen slot, and that
     * slot becomes keyAnswer. For wrong answers ["a","b","c"] and slot 1, the list is
     * ["a",X,"b","c"] and keyAnswer is 1. A null question becomes "".
     */
    private fun toQuestion(quizItem: QuizItem, videoYoutubeId: String, videoId: Int): Question {
        val answers = mutableListOf<String>()
        quizItem.wrongAnswers?.let { answers.addAll(it) }
        // Picks a slot for the correct answer. With three wrong answers this is 0..2, so the
        // correct answer stays among the three choices that My Answer shows. With no wrong
        // answers it is slot 0.
        val indexCorrect = answers.indices.randomOrNull() ?: 0
        // add(index, …) moves the answer at that slot, and every answer after it, one place to the
        // right.
        quizItem.correctAnswer?.let { answers.add(indexCorrect, it) }
        return Question(
            videoYoutubeId = videoYoutubeId,
            videoId = videoId,
            question = quizItem.question ?: "",
            keyAnswer = indexCorrect,
            answer = answers
        )
    }

    /**
     * Does not hide the generating state itself; apiQuizVideo does that right after calling this.
     */
    private fun handleEmptyQuizzes() {
        navigator?.logEventQuiz("create_quiz_fail")
        navigator?.genQuizSuccess(null)
        showErrorQuiz.value = true
    }

    fun apiQuizVideo(videoId: Int, titleVideo: String, caption: String, lang: String) {
        navigator?.showGenerate()
        // With a null compositeDisposable the safe call skips its argument, so no request is made.
        // A response slower than 60 seconds fails with a timeout and goes to handleError.
        compositeDisposable?.add(
            dataManager.apiQuiz(titleVideo, caption, lang)
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ quizResponse ->
                                 val quizzes = quizResponse.data?.quizzes
                                if (quizzes==null || quizzes.isEmpty()) {
                                    handleEmptyQuizzes()
                                } else {
                                    navigator?.logEventQuiz("create_quiz_success")
                                    // The Quiz gets an empty YouTube id, -1 as its video id and
                                    // "5" as time. The real videoId is used only as the storage
                                    // key in updateQuizById.
                                    val quiz = toQuiz(quizzes, "", -1, titleVideo, caption, "5")
                                    navigator?.genQuizSuccess(quiz)
                                    updateQuizById(quiz, videoId)
                                }
                                // Runs for both the empty and the filled result.
                                navigator?.hideGenerate()
                }, { throwable -> handleError(throwable) })
        )
    }

    /**
     * Handles a failed or timed-out request the same way as an empty result, and also hides the
     * generating state.
     */
    private fun handleError(throwable: Throwable) {
        navigator?.logEventQuiz("create_quiz_fail")
        navigator?.hideGenerate()
        navigator?.genQuizSuccess(null)
        showErrorQuiz.value = true
    }

    /**
     * A failure is only logged; the navigator hears nothing in that case.
     */
    fun saveLearningHistory(quizLearningHistory: QuizLearningHistory) {
        compositeDisposable?.add(
            dataManager.saveQuizLearningHistory(quizLearningHistory)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    navigator?.saveHistorySuccess()
                }, { throwable -> AppLogger.d(throwable, throwable.message )})
        )
    }

    private fun updateQuizById(quiz: Quiz, videoId: Int) {
        // The result is ignored; an error only prints its stack trace.
        dataManager.updateQuizById(videoId, quiz)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({}, { error -> error.printStackTrace() })
    }
}
