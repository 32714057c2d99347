/*
 * Gates touch handling with one flag. While swipeEnabled is false, both touch overrides return
 * false, so drags neither move pages nor take touches from child views.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off, so pages change only through currentItem.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var swipeEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuit: when swiping is off, super is never called, so the pager's drag state
        // does not change and the event counts as unhandled.
        return swipeEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false leaves touches with the child views, so controls inside the pages still
        // receive clicks while swiping is off.
        return swipeEnabled && super.onInterceptTouchEvent(ev)
    }
}
