/*
 * A fragment delegate that hides the soft keyboard each time its fragment pauses, using the
 * activity captured when attached.
 */
package com.app.base.app

import android.app.Activity

import androidx.fragment.app.Fragment

import com.android.base.foundation.fragment.FragmentDelegate
import com.android.base.utils.android.SoftKeyboardUtils

internal class AutoHideSoftDelegate : FragmentDelegate<Fragment> {

    private var mActivity: Activity? = null


    override fun onAttachToFragment(fragment: Fragment) {
        // The activity may be null here, in which case onPause skips hiding.
        mActivity = fragment.activity
    }

    override fun onPause() {
        // Any exception from hiding is printed and swallowed, so pausing continues.
        try {
            if (null != mActivity)
                SoftKeyboardUtils.hideSoftInput(mActivity)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
