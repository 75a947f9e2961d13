/*
 * A FrameLayout that reports scroll gestures in its area through the onScrollEvent callback. Every
 * touch event passing through dispatchTouchEvent is fed to a GestureDetector before normal
 * dispatch continues. The listener returns false, and dispatch returns the superclass result, so
 * child views still receive and handle touches exactly as before.
 */
package cn.garbevel.shmapp.publish.presentation.location

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 自定义一个触摸事件处理布局
 *
 * 通过GestureDetector 监听到MotionEvent 的dispatchTouchEvent
 */

class TouchEventHandleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Invoked on each onScroll the detector reports, which can be many times during one drag.
     */
    var onScrollEvent: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
        ): Boolean {
            onScrollEvent?.invoke()
            return false
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The detector sees events before the children do, so scrolls inside child views are
        // noticed too.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
