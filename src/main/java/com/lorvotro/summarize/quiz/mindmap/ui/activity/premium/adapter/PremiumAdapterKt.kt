package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter

import android.content.Context

/**
 * Converts dp to px, truncating. For example, 14 at density 2.75 gives 38.
 */
internal fun Int.toPx(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this * scale).toInt()
}
