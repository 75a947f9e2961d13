package com.android.base.foundation.common

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Holds either an activity or a fragment, so code that needs a context (and, for a fragment, its
 * lifecycle) can take both.
 */
class ActFragWrapper private constructor(
        val activity: Activity?,
        val fragment: Fragment?
) {

    /** The activity, or the fragment's context (which throws when the fragment is not attached). */
    val context: Context
        get() = activity ?: fragment!!.requireContext()

    /**
     * The constructor is private and each factory sets exactly one side. The !! in context relies
     * on that.
     */
    companion object {

        @JvmStatic
        fun create(activity: Activity): ActFragWrapper = ActFragWrapper(activity, null)

        @JvmStatic
        fun create(fragment: Fragment): ActFragWrapper = ActFragWrapper(null, fragment)

    }

}
