/*
 * Replacement of com.pedromassango:doubleclick (a library no registry here serves): tells a double click (two clicks
 * within the interval) from a single one. Only what the app uses: the View.setOnDoubleClickListener extension.
 */
package com.pedromassango.doubleclick

import android.os.Handler
import android.os.Looper
import android.view.View

private const val DOUBLE_CLICK_INTERVAL = 300L

/** Runs [onDoubleClick] when the view is clicked a second time within 300 ms of the first click. */
fun View.setOnDoubleClickListener(onDoubleClick: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    var firstClickPending = false
    val expire = Runnable { firstClickPending = false }
    setOnClickListener {
        if (firstClickPending) {
            handler.removeCallbacks(expire)
            firstClickPending = false
            onDoubleClick()
        } else {
            firstClickPending = true
            handler.postDelayed(expire, DOUBLE_CLICK_INTERVAL)
        }
    }
}
