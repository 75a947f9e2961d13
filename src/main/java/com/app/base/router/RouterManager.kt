package com.app.base.router

import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * Pages opened with navigation(activity, requestCode) answer to the activity: it hands the result on to its
 * fragments (and theirs), where the page that asked handles it.
 */
object RouterManager {

    /**
     * Recurses depth-first, so every added fragment at any depth gets every result. A fragment
     * must ignore request codes it did not issue.
     */
    fun dispatchActivityResult(fm: FragmentManager, requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in fm.fragments) {
            // Fragments that are removed or not yet attached have no host, so they are left out.
            if (!fragment.isAdded) {
                continue
            }
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, resultCode, data)
            dispatchActivityResult(fragment.childFragmentManager, requestCode, resultCode, data)
        }
    }

}
