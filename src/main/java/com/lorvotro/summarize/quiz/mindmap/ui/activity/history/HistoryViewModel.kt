/*
 * Loads the saved video history and deletes videos on the RxJava io scheduler, then delivers
 * results on the ui scheduler. Results reach the screen two ways: through the listVideo and
 * deleteModeVM LiveData, and through direct navigator callbacks. Each delete path first reports
 * removed positions to the navigator, then reloads the whole list after a short timer so the
 * stored data replaces the locally edited rows.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.utils.AppLogger
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class HistoryViewModel (
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<HistoryNavigator>(dataManager, schedulerProvider) {

    private val _listVideo = MutableLiveData<List<VideoData>>()
    val listVideo: LiveData<List<VideoData>> = _listVideo

    private val _deleteModeVM = MutableLiveData<Boolean>()
    val deleteModeVM : LiveData<Boolean> = _deleteModeVM

    /**
     * enterDeleteMode only takes effect when the loaded list is non-empty. Null, empty and failed
     * loads all publish an empty ArrayList, so observers always get a list, and the navigator is
     * not called in those cases.
     */
    fun getAllVideo(enterDeleteMode: Boolean) {
        compositeDisposable?.add(
            dataManager.getAllVideo()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!it.isNullOrEmpty()){
                        _listVideo.value = it
                        navigator?.getListVideoSuccess(it)
                        if (enterDeleteMode){
                            _deleteModeVM.value = true
                        }
                    } else {
                        _listVideo.value = ArrayList()
                    }
                }, {
                    _listVideo.value = ArrayList()
                    AppLogger.d(it, it.message)
                })
        )
    }

    /**
     * These two counters are fields shared across calls, and each removeMultipleVideos call resets
     * them.
     */
    private var deleteCount = 0
    private var totalItemsToDelete = 0

    /**
     * Each pair is (video id, adapter position), and one delete is started per pair. With an empty
     * list, nothing is subscribed and no callback or reload happens.
     */
    fun removeMultipleVideos(items: List<Pair<Int, Int>>) {
        totalItemsToDelete = items.size
        deleteCount = 0

        val removedPositions = mutableListOf<Int>()

        items.forEach { (id, position) ->
            compositeDisposable?.add(
                dataManager.removeVideo(id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // Only successful deletes count. If any delete returns false or errors,
                        // deleteCount never reaches the total, so the navigator gets no removals
                        // and the list is not reloaded.
                        if (it) {
                            deleteCount++
                            removedPositions.add(position)

                            // Khi tất cả các item đã được xóa
                            if (deleteCount == totalItemsToDelete) {
                                // Sắp xếp giảm dần local theo vị trí
                                removedPositions.sortDescending()
                                // Removing from the highest position down keeps the lower
                                // positions valid. For example, positions 2, 5, 3 are reported as
                                // 5, 3, 2.
                                removedPositions.forEach { navigator?.removeVideoSuccess(it) }
                                // After 1000 ms the list is reloaded without delete mode, so the
                                // adapter is rebuilt from stored data.
                                compositeDisposable?.add(
                                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                                        .subscribeOn(schedulerProvider.io())
                                        .observeOn(schedulerProvider.ui())
                                        .subscribe { getAllVideo(false) })
                            }
                        }
                    }, { throwable ->
                        AppLogger.d(throwable, throwable.message)
                    })
            )
        }
    }

    /**
     * This is the single-item version of the delete flow. It reloads after 500 ms, and only when
     * the delete reports success.
     */
    fun removeVideo(id: Int, position: Int) {
        compositeDisposable?.add(
            dataManager.removeVideo(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (it){
                        navigator?.removeVideoSuccess(position)
                        compositeDisposable?.add(
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .subscribe { getAllVideo(false) })
                    }
                }, { throwable ->
                    AppLogger.d(throwable, throwable.message)
                })
        )
    }

}
