/*
 * Requests generated flash cards for a video, publishes them through LiveData and saves them
 * against the video id. generateFlashCards sets loading, runs the API call on the io scheduler
 * with a 60 second timeout and handles results on the ui scheduler. There each outcome clears
 * loading and posts either cards or an error text, except for exceptions thrown while handling a
 * reply. The activity observes the three streams, and the navigator receives a success or failure
 * analytics event for each attempt.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FlashCardViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<FlashCardNavigator>(dataManager, schedulerProvider) {

    /**
     * Mutable backing fields stay private so only this class sets values; the activity observes
     * the read-only views.
     */
    private val _flashCards = MutableLiveData<List<FlashCard>>()
    val flashCards: LiveData<List<FlashCard>> = _flashCards

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Saves the generated cards under videoId; success does nothing and a failure only prints its
     * stack trace, so the shown cards stay even if saving fails.
     */
    private fun updateFlashCardById(flashCards: List<FlashCard>, videoId: Int) {
        dataManager.updateFlashCardsById(videoId, flashCards).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui()).subscribe(
                {

                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    fun generateFlashCards(videoId: Int, request: FlashCardRequest) {
        // A reply with no data clears loading and sets an error, like a failed request.
        _loading.value = true
        // With a safe call, a null mCompositeDisposable means the argument is never evaluated, so
        // the request is not started at all.
        mCompositeDisposable?.add(
            dataManager.apiFlashCard(request).timeout(60, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                    { response ->
                        try {
                            if (response.data != null) {
                                _loading.value = false
                                _flashCards.value = response.data.flashcards
                                // Cards are published before the save starts, so the screen
                                // updates without waiting for it.
                                updateFlashCardById(response.data.flashcards, videoId)
                                navigator?.logEventFlashCard("gen_flashcard_success")
                            } else {
                                navigator?.logEventFlashCard("gen_flashcard_failed")
                                _loading.value = false
                                _error.value = "An error occurred"
                            }
                        } catch (e: NullPointerException) {
                            navigator?.logEventFlashCard("gen_flashcard_failed")
                            Firebase.crashlytics.recordException(e)
                        } catch (e: Exception) {
                            navigator?.logEventFlashCard("gen_flashcard_failed")
                            Firebase.crashlytics.recordException(e)
                        }
                    },
                    { throwable ->
                        when (throwable) {
                            is TimeoutException -> {
                                navigator?.logEventFlashCard("gen_flashcard_failed")
                                _loading.value = false
                                _error.value = throwable.message ?: "An error occurred"
                            }

                            else -> {
                                navigator?.logEventFlashCard("gen_flashcard_failed")
                                _loading.value = false
                                _error.value = throwable.message ?: "An error occurred"
                            }
                        }
                    })
        )
    }
}
