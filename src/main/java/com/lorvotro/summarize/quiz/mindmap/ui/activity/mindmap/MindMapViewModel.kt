/*
 * Requests a mind map for a video's script and publishes the outcome. callApiMindMap builds a
 * request with a fixed depth and node settings from Globals. apiMindMap runs that request on the
 * io scheduler with a 90-second timeout and handles the result on the ui scheduler. A non-empty
 * node list is logged, passed to the navigator and saved under the video id. Errors, timeouts and
 * missing data set the error flag instead. Loading and error states are exposed only as read-only
 * LiveData.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.model.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class MindMapViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<MindMapNavigator>(dataManager, schedulerProvider) {
    /**
     * Set true when a request starts, and cleared by the success, missing-data and error handlers.
     */
    private val _showLoadingMindMap = MutableLiveData<Boolean>()
    val showLoadingMindMap: LiveData<Boolean> = _showLoadingMindMap

    /**
     * Only ever set to true in this class; nothing here resets it to false.
     */
    private val _showErrorMindMap = MutableLiveData<Boolean>()
    val showErrorMindMap: LiveData<Boolean> = _showErrorMindMap

    private fun apiMindMap(
        videoId: Int,
        request: MindMapRequest
    ) {
        _showLoadingMindMap.value = true
        // The safe call also skips evaluating its argument, so with a null compositeDisposable no
        // request is subscribed. A response slower than 90 seconds reaches the error handler as a
        // TimeoutException.
        compositeDisposable?.add(
            dataManager.apiMindMap(request)
                .timeout(90L, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        try {
                            // A null response or null data clears loading and raises the error
                            // flag.
                            response?.data?.let { data ->
                                _showLoadingMindMap.value = false
                                val mindmap = data.mindmap
                                // Non-null data with a null or empty mindmap clears loading, but
                                // sets no error and notifies nothing.
                                if (!mindmap.isNullOrEmpty()) {
                                    navigator?.logEventMindMap("gen_mindmap_success")
                                    navigator?.generateMindMapSuccess(mindmap)
                                    // The save is subscribed asynchronously after the navigator
                                    // already has the nodes, so showing them does not wait on it.
                                    updateMindMapById(mindmap, videoId)
                                }
                            } ?: run {
                                _showErrorMindMap.value = true
                                _showLoadingMindMap.value = false
                            }
                        } catch (e: NullPointerException) {
                            Firebase.crashlytics.recordException(e)
                        } catch (e: Exception) {
                            Firebase.crashlytics.recordException(e)
                        }
                    },
                    { e ->
                        if (e is TimeoutException) {
                            navigator?.logEventMindMap("gen_mindmap_failed")
                            _showErrorMindMap.value = true
                            _showLoadingMindMap.value = false
                        } else {
                            navigator?.logEventMindMap("gen_mindmap_failed")
                            _showErrorMindMap.value = true
                            _showLoadingMindMap.value = false
                        }
                    }
                )
        )

    }

    /**
     * Packs the arguments into MindMapRequest in constructor order, with the fourth field always
     * the literal "false".
     */
    private fun prepareMindMapRequest(
        videoTitle: String,
        inputScript: String,
        language: String,
        mindMapMaxLevel: Int,
        lengthLeaf: Int,
        numLv1Node: Int
    ): MindMapRequest {
        return MindMapRequest(
            videoTitle,
            inputScript,
            language,
            "false",
            mindMapMaxLevel,
            lengthLeaf,
            numLv1Node
        )
    }

    /**
     * Saves the nodes for videoId. The returned Disposable is not added to compositeDisposable,
     * and a failure is only printed.
     */
    private fun updateMindMapById(mindMaps: List<MindMapNode>, videoId: Int) {
        dataManager.updateMindMapsById(videoId, mindMaps)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({}, { e ->
                e.printStackTrace()
            })
    }


    fun callApiMindMap(
        videoId: Int,
        videoTitle: String,
        inputScript: String,
        language: String,

        ) {
        // The max level is fixed at 3, while leaf length and level-one node count come from
        // Globals.length_leaf_IOS and Globals.num_lv1_node_IOS.
        apiMindMap(
            videoId, prepareMindMapRequest(
                videoTitle,
                inputScript,
                language,
                3,
                Globals.length_leaf_IOS,
                Globals.num_lv1_node_IOS
            )
        )
    }
}
