package com.android.base.utils.android.compat

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.android.base.utils.android.views.Sizes

object SystemBarCompat {

    /** Lays the content out under a transparent status bar (the content draws behind it). */
    @JvmStatic
    fun setTransparentStatusViaViewFlags(activity: Activity) {
        val window = activity.window
        // While the translucent flag is set, statusBarColor is ignored and the system draws its
        // own scrim.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Required for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                // The flags are OR-ed into the existing ones; LAYOUT_STABLE keeps the insets as if
                // the bars were shown.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Height of the status bar in px (the platform dimension, 24dp when it is missing). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else Sizes.dip(24)
    }
}
