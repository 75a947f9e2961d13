/*
 * Replacement of com.pedromassango:doubleclick (a library no registry here serves): tells a double click (two clicks
 * within the interval) from a single one. Only what the app uses: DoubleClick, DoubleClickListener and the
 * View.setOnDoubleClickListener extension.
 */
package com.pedromassango.doubleclick

import android.os.Handler
import android.os.Looper
import android.view.View

interface DoubleClickListener {
    fun onSingleClick(view: View)
    fun onDoubleClick(view: View)
}

/**
 * A click listener that reports a double click when a second click comes within [interval] ms of the first, and a
 * single click when none does (after the interval).
 */
class DoubleClick @JvmOverloads constructor(
    private val listener: DoubleClickListener,
    private val interval: Long = DEFAULT_INTERVAL
) : View.OnClickListener {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingSingle: Runnable? = null

    override fun onClick(view: View) {
        val pending = pendingSingle
        if (pending != null) {
            handler.removeCallbacks(pending)
            pendingSingle = null
            listener.onDoubleClick(view)
        } else {
            val single = Runnable {
                pendingSingle = null
                listener.onSingleClick(view)
            }
            pendingSingle = single
            handler.postDelayed(single, interval)
        }
    }

    companion object {
        const val DEFAULT_INTERVAL = 300L
    }
}

/** Runs [onDoubleClick] when the view is clicked twice within [interval] ms. */
fun View.setOnDoubleClickListener(interval: Long = DoubleClick.DEFAULT_INTERVAL, onDoubleClick: () -> Unit) {
    setOnClickListener(DoubleClick(object : DoubleClickListener {
        override fun onSingleClick(view: View) = Unit
        override fun onDoubleClick(view: View) = onDoubleClick()
    }, interval))
}
