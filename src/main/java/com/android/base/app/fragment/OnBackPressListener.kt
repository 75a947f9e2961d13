package com.android.base.app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment that can consume the back press before its activity handles it.
 */
interface OnBackPressListener {

    /** True when the press was consumed. */
    fun handleBackPress(): Boolean

}

/**
 * Offers the back press to the visible, resumed fragments of [fragmentManager], topmost first; true
 * when one consumed it.
 */
internal fun dispatchBackPress(fragmentManager: FragmentManager): Boolean {
    // asReversed offers the press to the last added fragment first, which is the topmost. any
    // stops at the first fragment that consumes it, so fragments below never see a consumed press.
    return fragmentManager.fragments.asReversed().any { fragment: Fragment ->
        fragment is OnBackPressListener && fragment.isVisible && fragment.isResumed && fragment.handleBackPress()
    }
}
