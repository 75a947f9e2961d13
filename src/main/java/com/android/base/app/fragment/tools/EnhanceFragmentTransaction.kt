package com.android.base.app.fragment.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Adds fragment operations to a [FragmentTransaction]. Fragments go into
 * [FragmentConfig.defaultContainerId] unless told otherwise and are tagged with their class name.
 * The caller commits the transaction.
 */
class EnhanceFragmentTransaction(
        private val fragmentManager: FragmentManager,
        private val fragmentTransaction: FragmentTransaction
) {

    /** Adds the fragment into the container. */
    fun addFragment(
            fragment: Fragment,
            containerId: Int = FragmentConfig.defaultContainerId(),
            tag: String = fragment.javaClass.name
    ): EnhanceFragmentTransaction {
        fragmentTransaction.add(containerId, fragment, tag)
        return this
    }

    /** Replaces whatever the container holds with the fragment. */
    fun replaceFragment(
            fragment: Fragment,
            containerId: Int = FragmentConfig.defaultContainerId(),
            tag: String = fragment.javaClass.name
    ): EnhanceFragmentTransaction {
        fragmentTransaction.replace(containerId, fragment, tag)
        return this
    }

    /**
     * Opens the fragment over the current page: the fragments shown in the container are hidden,
     * the new one is added, and the step goes on the back stack under the fragment's tag, so back
     * pops it and shows the page below again.
     */
    fun addToStack(
            containerId: Int = FragmentConfig.defaultContainerId(),
            fragment: Fragment,
            tag: String = fragment.javaClass.name
    ): EnhanceFragmentTransaction {
        // Only fragments in the same container that are added and visible get hidden; other
        // containers keep showing. The hides and the add share one back-stack entry, so popping it
        // shows those fragments again.
        fragmentManager.fragments
                .filter { it.id == containerId && it.isAdded && !it.isHidden }
                .forEach { fragmentTransaction.hide(it) }
        fragmentTransaction.add(containerId, fragment, tag)
        // The back-stack name is the tag, which lets exitFragment find this entry by tag and pop
        // to below it.
        fragmentTransaction.addToBackStack(tag)
        return this
    }

}
