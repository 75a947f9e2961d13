package com.android.base.app.fragment.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/** Pops every entry of the back stack at once. */
fun FragmentManager.clearBackStack() {
    if (backStackEntryCount > 0) {
        // With a null name and INCLUSIVE, every entry is popped synchronously. An empty stack
        // skips the call.
        popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** The fragment tagged with the class name (as [EnhanceFragmentTransaction] tags them), if added. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> FragmentManager.findFragmentByTag(clazz: KClass<T>): T? {
    return findFragmentByTag(clazz.java.name) as? T
}

/**
 * Leaves this fragment: when it is on its manager's back stack the stack is popped back to below
 * it; when it is the root page, the activity finishes.
 */
fun Fragment.exitFragment() {
    val fragmentManager = parentFragmentManager
    val tag = tag
    val count = fragmentManager.backStackEntryCount
    // Back-stack names are tags only when the fragment was stacked by addToStack or TabManager. A
    // fragment added without an entry falls through to the branches below.
    val onStack = tag != null && (0 until count).any { fragmentManager.getBackStackEntryAt(it).name == tag }
    if (onStack) {
        // INCLUSIVE also pops the entry named by tag, along with everything above it. The pop runs
        // asynchronously.
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } else if (count > 0 && parentFragment == null && fragmentManager.fragments.lastOrNull() === this) {
        // A top-level fragment that is the last added but has no entry under its tag pops only the
        // top entry.
        fragmentManager.popBackStack()
    } else {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.supportFinishAfterTransition()
    }
}
