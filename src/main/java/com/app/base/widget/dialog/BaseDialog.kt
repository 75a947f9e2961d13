package com.app.base.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's dialog base: no title bar; with [limitWidth] the window is 80% of the screen width
 * (at most 400dp) instead of the theme's width, so the content of a floating dialog never touches
 * the screen edges.
 */
open class BaseDialog(
    context: Context,
    private val limitWidth: Boolean = false,
    @StyleRes style: Int = 0
) : AppCompatDialog(context, style) {

    init {
        // This runs in the base init, before any subclass init calls setContentView. Requesting a
        // feature after content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Views of the dialog's own layout: a missing id is a programming error, so it throws instead
     * of returning null.
     */
    override fun <T : View> findViewById(@IdRes id: Int): T {
        return super.findViewById<T>(id)
            ?: throw IllegalArgumentException("no view with id ${context.resources.getResourceName(id)}")
    }

    /**
     * onStart runs on every show, so the width is set again each time.
     */
    override fun onStart() {
        super.onStart()
        if (limitWidth) {
            val metrics = context.resources.displayMetrics
            val maxWidth = (400 * metrics.density).toInt()
            // Example: a 1080 px wide screen at density 3 gives min(864, 1200) = 864. A 2560 px
            // screen at density 2 gives min(2048, 800) = 800.
            val width = minOf((metrics.widthPixels * 0.8F).toInt(), maxWidth)
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
