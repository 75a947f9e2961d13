package com.android.base.utils.android

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtils {

    /** Hides the soft keyboard of [activity]'s window, whichever view holds the focus. */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        if (activity == null) return
        // Any view of the window gives its token, so the decor view stands in when nothing has
        // focus; without either the call does nothing.
        val view: View = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
