/*
 * Turns epoch milliseconds into a month-day label with a zero-padded 24-hour time, using the
 * device's default time zone. getExactPublishTime keeps the minute, while getPublishTime moves on
 * to the next whole hour.
 */
package cn.garbevel.shmapp.admin.presentation.publish

import java.util.Calendar

fun getExactPublishTime(mill: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = mill
    // Calendar counts months from 0, so January becomes 1.
    val month = cal[Calendar.MONTH] + 1
    val day = cal[Calendar.DAY_OF_MONTH]
    val hour = cal[Calendar.HOUR_OF_DAY]
    val minute = cal[Calendar.MINUTE]

    // Only the hour and minute are padded, so 9:05 on March 7 gives "3月7日 09:05".
    return "$month" + "月" + "$day" + '日' + " " + (if (hour < 10) "0$hour" else hour.toString() + "") + ":" + if (minute < 10) "0$minute" else minute.toString() + ""
}


// 小时+1，分钟固定为00
fun getPublishTime(mill: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = mill
    // The hour is added on the calendar, so 23:40 on 3月5日 gives "3月6日 00:00".
    cal.add(Calendar.HOUR_OF_DAY, 1)
    val month = cal[Calendar.MONTH] + 1
    val day = cal[Calendar.DAY_OF_MONTH]
    val hour = cal[Calendar.HOUR_OF_DAY]

    return "$month" + "月" + "$day" + '日' + " " + (if (hour < 10) "0$hour" else hour.toString() + "") + ":" + "00"
}
