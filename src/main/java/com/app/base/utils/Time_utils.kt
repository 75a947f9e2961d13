package com.app.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DEFAULT_PATTERN = "yyyyMMddHHmmss"

private const val MINUTE = 60 * 1000L
private const val HOUR = 60 * MINUTE

/** The current time in milliseconds since the epoch. */
fun timestampMillis(): Long = System.currentTimeMillis()

/** Formats [milliseconds] (epoch millis, local time zone) with [pattern]. */
fun formatMilliseconds(milliseconds: Long, pattern: String = DEFAULT_PATTERN): String {
    // A new SimpleDateFormat per call, because instances are not thread-safe.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(milliseconds))
}

/**
 * How long ago [milliseconds] was, as the lists show it:
 * under a minute (or in the future) "刚刚"; under an hour "N分钟前"; earlier today "N小时前";
 * yesterday "昨天 HH:mm"; earlier this year "MM月dd日 HH:mm"; before this year "yyyy年MM月dd日".
 */
fun formatMillisecondsToDetailDesc(milliseconds: Long): String {
    return formatMillisecondsToDetailDesc(milliseconds, timestampMillis())
}

@JvmName("formatMillisecondsToDetailDescExt")
fun Long.formatMillisecondsToDetailDesc(): String = formatMillisecondsToDetailDesc(this)

fun formatMillisecondsToDetailDesc(milliseconds: Long, now: Long): String {
    val diff = now - milliseconds
    // A negative diff (a future time) also lands here.
    if (diff < MINUTE) {
        return "刚刚"
    }
    val startOfToday = Calendar.getInstance().apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // This is checked before the today check. At 00:20, an item from 23:40 shows "40分钟前", not
    // "昨天".
    if (diff < HOUR) {
        return "${diff / MINUTE}分钟前"
    }
    if (milliseconds >= startOfToday.timeInMillis) {
        // Whole hours, rounded down. Example: 80 minutes ago shows "1小时前".
        return "${diff / HOUR}小时前"
    }
    // clone keeps startOfToday intact. add steps back by calendar day, which is safe across month
    // ends.
    val startOfYesterday = (startOfToday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
    if (milliseconds >= startOfYesterday.timeInMillis) {
        return "昨天 " + formatMilliseconds(milliseconds, "HH:mm")
    }
    // Both years use the local time zone, matching the day boundaries above.
    if (milliseconds.getMillisecondYear() == now.getMillisecondYear()) {
        return formatMilliseconds(milliseconds, "MM月dd日 HH:mm")
    }
    return formatMilliseconds(milliseconds, "yyyy年MM月dd日")
}

/** The calendar year (local time zone) of this epoch-millisecond time. */
fun Long.getMillisecondYear(): Int = Calendar.getInstance().apply { timeInMillis = this@getMillisecondYear }.get(Calendar.YEAR)
