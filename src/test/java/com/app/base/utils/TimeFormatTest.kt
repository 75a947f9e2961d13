/*
 * Checks formatMillisecondsToDetailDesc against a fixed now of 2023-06-15 12:00 in the default
 * time zone. The at helper builds each time from a cleared Calendar and takes a 1-based month.
 */
package com.app.base.utils

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatTest {

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply {
            // clear() zeroes the seconds and milliseconds, so every difference between two times
            // is a whole number of minutes.
            clear()
            set(year, month - 1, day, hour, minute)
        }.timeInMillis

    @Test
    fun `detail desc for today, yesterday, this year and older`() {
        val now = at(2023, 6, 15, 12, 0)
        assertEquals("刚刚", formatMillisecondsToDetailDesc(now - 30_000, now))
        // A time one minute after now gives the same "刚刚" as 30 seconds before.
        assertEquals("刚刚", formatMillisecondsToDetailDesc(now + 60_000, now))
        assertEquals("5分钟前", formatMillisecondsToDetailDesc(now - 5 * 60_000, now))
        // 9:00 on the same day, three hours back, is shown in hours. 23:30 yesterday shows "昨天"
        // with the time, an earlier date this year shows month, day and time, and an older year
        // shows the full date without a time.
        assertEquals("3小时前", formatMillisecondsToDetailDesc(at(2023, 6, 15, 9, 0), now))
        assertEquals("昨天 23:30", formatMillisecondsToDetailDesc(at(2023, 6, 14, 23, 30), now))
        assertEquals("02月03日 08:05", formatMillisecondsToDetailDesc(at(2023, 2, 3, 8, 5), now))
        assertEquals("2022年12月31日", formatMillisecondsToDetailDesc(at(2022, 12, 31, 23, 59), now))
    }
}
