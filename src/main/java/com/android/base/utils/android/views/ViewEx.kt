package com.android.base.utils.android.views

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** VISIBLE when [visible], otherwise INVISIBLE (the view keeps its space). */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Null entries are skipped.
 */
fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

/** `4f.dip()`: this many dp in px. */
fun Float.dip(): Int = Sizes.dip(this)

private const val DEBOUNCE_INTERVAL_MS = 500L

/** Runs [action] on a click, ignoring further clicks within half a second of the last one that ran. */
fun View.onDebouncedClick(action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // State belongs to this listener, so each call to onDebouncedClick starts fresh.
        private var lastClick = 0L
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // Measured from the last click that ran: with clicks at 1000, 1300 and 1600ms, the
            // second is ignored and the third runs. elapsedRealtime is unaffected by wall-clock
            // changes.
            if (lastClick != 0L && now - lastClick < DEBOUNCE_INTERVAL_MS) return
            lastClick = now
            action(v)
        }
    })
}

/** Dims the view while it is pressed; clicks still go to its click listener. */
@SuppressLint("ClickableViewAccessibility")
fun View.setClickFeedback(pressedAlpha: Float = 0.5f) {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha
            // CANCEL also restores, so a press that slides off or is intercepted does not stay
            // dimmed; any earlier alpha is replaced by 1.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        // Not consuming the event lets the click listener and pressed state still work.
        false
    }
}

/** MarginLayoutParams of MATCH_PARENT width and WRAP_CONTENT height. */
fun newMWMarginLayoutParams(): ViewGroup.MarginLayoutParams =
    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
