/*
 * Runs an AI chat screen's conversation and reply suggestions over RxJava, publishing results
 * through LiveData to the view and through a navigator for analytics and suggestion results. The
 * in-memory list currentConversation is the single source of truth, and every change to it is
 * republished as a fresh copy. Callers are expected to call addUserMessage first, then
 * sendChatRequest, which snapshots the conversation into a request and hands it to apiChat.
 * apiChat appends a loading placeholder and later replaces or removes it by index, so the list
 * must stay append-only while a reply is pending.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.model.AIChat
import com.lorvotro.summarize.quiz.mindmap.model.ChatBotRequest
import com.lorvotro.summarize.quiz.mindmap.model.SuggestionRequest
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AIChatViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<AIChatNavigator>(dataManager, schedulerProvider) {

    /**
     * Error and loading flags are only ever set here, never reset, so the view decides when to
     * consume a true value.
     */
    private val _errorSuggestion = MutableLiveData<Boolean>()
    val errorSuggestion: LiveData<Boolean> = _errorSuggestion
    private val _loadingSuggestion = MutableLiveData<Boolean>()
    val loadingSuggestion: LiveData<Boolean> = _loadingSuggestion
    private val _errorChat = MutableLiveData<Boolean>()
    val errorChat: LiveData<Boolean> = _errorChat
    private val _isLoadingChat = MutableLiveData<Boolean>()
    val isLoadingChat: LiveData<Boolean> = _isLoadingChat
    /**
     * Observers receive a new list instance on each update because every write goes through
     * currentConversation.toList(), never the mutable list itself.
     */
    private val _conversationList = MutableLiveData<List<AIChat>>()
    val conversationList: LiveData<List<AIChat>> = _conversationList
    private val currentConversation = mutableListOf<AIChat>()

    private fun apiChat(request: ChatBotRequest) {
        // Add loading message
        val loadingMessage = AIChat(role = "assistant", isLoading = true)
        // The placeholder is appended after sendChatRequest has built its snapshot, so it is never
        // sent to the server.
        currentConversation.add(loadingMessage)
        _conversationList.value = currentConversation.toList()
        
        // With two earlier messages plus the new user message, the placeholder lands at index 3 of
        // a size-4 list, so the position is 3; this index only stays correct if no earlier entry
        // is removed before the response arrives.
        val loadingMessagePosition = currentConversation.size - 1
        
        // With the safe call, if compositeDisposable is null the argument is not evaluated, so no
        // request is made and the placeholder stays in the list.
        compositeDisposable?.add(
            dataManager.apiChatBot(request)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        try {
                            // observeOn(ui) is what allows setting LiveData values directly here,
                            // since setValue must run on the main thread.
                            _isLoadingChat.value = false
                            val responseData = response.data
                            // If data is null, the placeholder is removed and the error is
                            // raised, as for a failed request.
                            if (responseData != null) {
                                // Replace loading message with actual response
                                currentConversation[loadingMessagePosition] = AIChat(
                                    role = responseData.role,
                                    content = responseData.content,
                                    isLoading = false
                                )
                                _conversationList.value = currentConversation.toList()
                                
                                // Analytics events are the only signal sent to the navigator from
                                // this method; the reply itself reaches the view through
                                // conversationList.
                                navigator?.logEventChat("chat_ai_success")
                            } else {
                                navigator?.logEventChat("chat_ai_failed")
                                _errorChat.value = true
                                currentConversation.removeAt(loadingMessagePosition)
                                _conversationList.value = currentConversation.toList()
                            }
                        } catch (e: NullPointerException) {
                            // Unlike the null-data and onError paths, the exception paths do not
                            // set _errorChat, so the view sees the placeholder vanish without an
                            // error flag.
                            _isLoadingChat.value = false
                            navigator?.logEventChat("chat_ai_failed")
                            // Remove loading message on error
                            currentConversation.removeAt(loadingMessagePosition)
                            _conversationList.value = currentConversation.toList()
                            Firebase.crashlytics.recordException(e)
                        } catch (e: Exception) {
                            _isLoadingChat.value = false
                            navigator?.logEventChat("chat_ai_failed")
                            // Remove loading message on error
                            currentConversation.removeAt(loadingMessagePosition)
                            _conversationList.value = currentConversation.toList()
                            Firebase.crashlytics.recordException(e)
                        }
                    },
                    { error ->
                        if (error is TimeoutException) {
                            // A TimeoutException from the 20-second timeout and any other error
                            // take the same steps: clear loading, log, raise the error, then drop
                            // the placeholder.
                            _isLoadingChat.value = false
                            navigator?.logEventChat("chat_ai_failed")
                            _errorChat.value = true
                            // Remove loading message on error
                            currentConversation.removeAt(loadingMessagePosition)
                            _conversationList.value = currentConversation.toList()
                        } else {
                            _isLoadingChat.value = false
                            navigator?.logEventChat("chat_ai_failed")
                            _errorChat.value = true
                            // Remove loading message on error
                            currentConversation.removeAt(loadingMessagePosition)
                            _conversationList.value = currentConversation.toList()
                        }
                    }
                )
        )
    }

    /**
     * Builds the request body from the current chat context.
     */
    private fun prepareChatRequest(
        videoTitle: String,
        inputScript: String,
        language: String,
        conversation: List<AIChat>
    ): ChatBotRequest {
        // feature, stream and n_suggestions are fixed for every chat request; only the title,
        // script, language and conversation vary.
        return ChatBotRequest(
            video_title = videoTitle,
            input_script = inputScript,
            feature = "chatbot",
            stream = "false",
            language = language,
            n_suggestions = 4,
            conversation = conversation
        )
    }

    /**
     * The message is only stored locally; it is sent when sendChatRequest snapshots the list, so
     * it must be added before that call to be included.
     */
    fun addUserMessage(message: String) {
        currentConversation.add(AIChat("user", message))
        _conversationList.value = currentConversation.toList()
    }

    /**
     * Unlike chat, this does not touch currentConversation; results go straight to the navigator,
     * and only the loading and error flags go through LiveData.
     */
    fun apiSuggestion(request: SuggestionRequest) {
        _loadingSuggestion.value = true
        compositeDisposable?.add(
            dataManager.apiSuggestion(request)
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        try {
                            // If data is null, loading is cleared and the error is raised, as for
                            // a failed request. If suggestions are null or empty, loading is
                            // cleared but the navigator is not called.
                            if (response.data != null) {
                                // Loading is cleared as soon as data is present, before the
                                // suggestions are checked.
                                _loadingSuggestion.value = false
                                val suggestions = response.data?.suggestions
                                if (suggestions?.isNotEmpty() == true) {
                                    navigator?.logEventSuggestion("gen_suggestion_success")
                                    navigator?.generateSuggestionSuccess(suggestions)
                                }
                            } else {
                                navigator?.logEventSuggestion("gen_suggestion_failed")
                                _errorSuggestion.value = true
                                _loadingSuggestion.value = false
                            }
                        } catch (e: NullPointerException) {
                            // These paths only log and record the exception; _loadingSuggestion is
                            // left true, so the view's loading state is not cleared here.
                            navigator?.logEventSuggestion("gen_suggestion_failed")
                            Firebase.crashlytics.recordException(e)
                        } catch (e: Exception) {
                            navigator?.logEventSuggestion("gen_suggestion_failed")
                            Firebase.crashlytics.recordException(e)
                        }
                    },
                    { error ->
                        if (error is TimeoutException) {
                            // Both the 15-second timeout and any other error end with the error
                            // raised and loading cleared.
                            navigator?.logEventSuggestion("gen_suggestion_failed")
                            _errorSuggestion.value = true
                            _loadingSuggestion.value = false
                        } else {
                            navigator?.logEventSuggestion("gen_suggestion_failed")
                            _errorSuggestion.value = true
                            _loadingSuggestion.value = false
                        }
                    }
                )
        )
    }

    /**
     * Sets the loading flag before the request starts so the view can show it; apiChat clears it
     * on every outcome except when it never subscribes.
     */
    fun sendChatRequest(videoTitle: String, inputScript: String, language: String) {
        _isLoadingChat.value = true
        // A copy of currentConversation is passed, not the live list.
        val chatRequest = prepareChatRequest(
            videoTitle, inputScript, language, currentConversation.toList()
        )
        // The placeholder is added inside apiChat, after the request snapshot has been taken.
        apiChat(chatRequest)
    }

}
