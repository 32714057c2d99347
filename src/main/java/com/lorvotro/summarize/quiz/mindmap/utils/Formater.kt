/*
 * Date and time text helpers. They give the current timestamp in a readable form, format seconds
 * as a clock, and parse SRT time codes to milliseconds so they can be shown as a start time or a
 * duration.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Formater {

    /** The date form that the history, quiz and flash card screens parse back ("dd MMM yyyy HH:mm"). */
    fun getCurrentDateTimeString(): String =
        SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(Date())

    /**
     * Minutes are not capped at 59, so 3725 seconds gives "62:05". formatStartTime avoids this by
     * passing only the remainder under an hour.
     */
    fun convertSecondsToMinutesAndSeconds(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** "00:01:05,300" (SRT) to "01:05", with the hours in front when there are any. */
    fun formatStartTime(time: String): String {
        // Milliseconds are dropped by integer division. For example, "01:02:03,900" is 3723900 ms,
        // which is 3723 s, or 1 hour plus "02:03", so the result is "01:02:03".
        val seconds = (toMillis(time) / 1000).toInt()
        val hours = seconds / 3600
        val rest = convertSecondsToMinutesAndSeconds(seconds % 3600)
        return if (hours > 0) String.format(Locale.US, "%02d:%s", hours, rest) else rest
    }

    /** The length of an SRT cue in seconds, e.g. "2.5". */
    fun calculateDuration(startTime: String, endTime: String): String =
        ((toMillis(endTime) - toMillis(startTime)) / 1000.0).toString()

    private fun toMillis(time: String): Long {
        // Expects exactly the "HH:MM:SS,mmm" shape. A missing comma or fewer than three clock
        // fields throws IndexOutOfBoundsException from destructuring, and non-digits throw
        // NumberFormatException.
        val (hms, millis) = time.split(",")
        val (h, m, s) = hms.split(":").map { it.toLong() }
        // For example, "00:01:05,300" gives (0*60+1)*60+5 = 65 s, so the result is 65300 ms.
        return ((h * 60 + m) * 60 + s) * 1000 + millis.toLong()
    }
}
