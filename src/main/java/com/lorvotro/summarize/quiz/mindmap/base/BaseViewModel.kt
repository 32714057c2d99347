/*
 * Base for screen view models that keeps the injected data manager and scheduler provider, one
 * CompositeDisposable for Rx subscriptions, and a navigator. The navigator must be set before it
 * is read, because the lateinit reference throws otherwise. onCleared disposes every subscription
 * added to the shared CompositeDisposable.
 */
package com.lorvotro.summarize.quiz.mindmap.base

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

abstract class BaseViewModel<N : BaseNavigator>(
    var dataManager: DataManager,
    var schedulerProvider: SchedulerProvider
) : ViewModel() {

    var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Held weakly so the view model does not keep the navigator alive; getNavigator returns null
     * once the navigator has been collected.
     */
    private lateinit var mNavigator: WeakReference<N>

    init {
        this.mCompositeDisposable = CompositeDisposable()
    }

    open fun getCompositeDisposable(): CompositeDisposable? {
        return mCompositeDisposable
    }

    open fun getNavigator(): N? {
        return mNavigator.get()
    }


    open fun setNavigator(navigator: N) {
        mNavigator = WeakReference(navigator)
    }

    // Property forms of the accessors above, for callers that use them as properties.
    val compositeDisposable: CompositeDisposable? @JvmName("compositeDisposable") get() = mCompositeDisposable

    var navigator: N?
        @JvmName("navigator") get() = mNavigator.get()
        @JvmName("navigator") set(value) { mNavigator = WeakReference(value) }


    @CallSuper
    override fun onCleared() {
        mCompositeDisposable?.dispose()
        super.onCleared()
    }
}
