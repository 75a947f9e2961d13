/*
 * Checks the two publish-time formatters on fixed local times in 2026, built with Calendar.
 */
package cn.garbevel.shmapp.admin.presentation.publish

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TimeUtilsTest {

    /**
     * Months are 1-based here and converted to Calendar's 0-based month. Seconds are zeroed, while
     * milliseconds keep the current value.
     */
    private fun millis(month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2026, month - 1, day, hour, minute, 0) }.timeInMillis

    @Test
    fun `exact time pads hour and minute`() {
        assertEquals("3月5日 09:07", getExactPublishTime(millis(3, 5, 9, 7)))
        assertEquals("12月25日 18:30", getExactPublishTime(millis(12, 25, 18, 30)))
    }

    @Test
    fun `publish time rounds up to the next whole hour`() {
        assertEquals("3月5日 10:00", getPublishTime(millis(3, 5, 9, 7)))
        // Rounding goes up to the next hour: 9:07 gives 10:00, and 7:59 gives 08:00.
        assertEquals("3月5日 08:00", getPublishTime(millis(3, 5, 7, 59)))
    }
}
