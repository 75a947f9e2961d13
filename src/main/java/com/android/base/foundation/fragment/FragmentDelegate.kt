package com.android.base.foundation.fragment

import androidx.fragment.app.Fragment

/**
 * Lifecycle callbacks of a fragment, for helpers that hook into it. A callback does nothing unless
 * overridden.
 */
interface FragmentDelegate<T : Fragment> {

    /**
     * Called with the host fragment; does nothing by default.
     */
    fun onAttachToFragment(fragment: T) {}

    fun onPause() {}

}
