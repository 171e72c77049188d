package app.common.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time of a post or comment as the lists show it: "刚刚" under a minute, then minutes, hours
 * and days ago, and the date after a week. A time is epoch seconds or milliseconds as text;
 * other text is shown as it is.
 */
object TimeFormatter {

    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    @JvmStatic
    fun formatTime(time: String?): String {
        val value = time?.trim()?.toLongOrNull() ?: return time ?: ""
        val millis = if (value < 100_000_000_000L) value * 1000 else value
        val diff = System.currentTimeMillis() - millis
        return when {
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 7 * DAY -> "${diff / DAY}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
        }
    }

    @JvmStatic
    fun format(time: String?): String = formatTime(time)

    /** The same relative text for a date (the comment details page). */
    @JvmStatic
    fun formatTime(date: Date?): String = formatTime(date?.time?.toString())

    /** The date and time, e.g. "2024-01-05 08:30". */
    @JvmStatic
    fun formatDate(date: Date?): String =
        if (date == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
}
