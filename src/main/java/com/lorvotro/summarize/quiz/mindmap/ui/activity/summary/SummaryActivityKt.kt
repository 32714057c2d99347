@file:JvmName("SummaryActivityKt")

package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.view.View

/**
 * A view that is already visible is left untouched, so repeated calls do not restart the fade from
 * 0.
 */
fun View.fadeIn(duration: Long = 200) {
    if (visibility == View.VISIBLE) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.setBgTint(color: Int) {
    // mutate() keeps the tint from spreading to other views sharing the same drawable; a view with
    // no background is skipped.
    val d = background?.mutate() ?: return
    androidx.core.graphics.drawable.DrawableCompat.setTint(d, color)
    background = d
}
