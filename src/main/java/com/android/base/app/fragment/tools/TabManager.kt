package com.android.base.app.fragment.tools

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * Switches among the pages of [tabs] inside one container: the selected page's fragment is shown
 * (created from its class on first use) and resumed, and every other page's fragment is hidden and held below resumed
 * (paused), so a page's onResume runs each time it is selected. The selected
 * position is kept in the saved state, and fragments that the manager restored are reused by tag.
 */
abstract class TabManager(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val tabs: Tabs,
        private val containerId: Int
) {

    /** The selected position, -1 before the first selection. */
    var currentPosition = -1
        private set

    /** Selects the saved position, or the first page on a fresh start. */
    fun setup(savedInstanceState: Bundle?) {
        // A bundle without the key gives 0. A saved -1 (nothing was selected) is out of range, so
        // nothing gets selected.
        val position = savedInstanceState?.getInt(SELECTED_POSITION_KEY, 0) ?: 0
        selectTabByPosition(position)
    }

    fun selectTabByPosition(position: Int) {
        // Out-of-range positions, -1 included, change nothing, and currentPosition keeps its
        // value.
        if (position < 0 || position >= tabs.size()) {
            return
        }
        val selected = tabs.get(position)
        val transaction = fragmentManager.beginTransaction()
        tabs.all().forEachIndexed { index, info ->
            if (index != position) {
                fragmentManager.findFragmentByTag(info.tag)?.let {
                    if (!it.isHidden) transaction.hide(it)
                    // Capping at STARTED pauses hidden pages, so the selected page's onResume runs
                    // again on each reselection.
                    transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
            }
        }
        val fragment = fragmentManager.findFragmentByTag(selected.tag)
        if (fragment == null) {
            // A new fragment has no lifecycle cap, so it reaches resumed like any added fragment.
            val newFragment = instantiate(selected)
            transaction.add(containerId, newFragment, selected.tag)
        } else {
            if (fragment.isHidden) transaction.show(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
        currentPosition = position
        if (selected.toStack) {
            // a back-stack transaction can't be committed synchronously
            transaction.addToBackStack(selected.tag).commitAllowingStateLoss()
        } else {
            // After commitNow the fragment is in the manager, so the next selection finds it by
            // tag. Allowing state loss means a selection made after state is saved is not
            // restored.
            transaction.commitNowAllowingStateLoss()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Saves -1 when no page has been selected yet.
        outState.putInt(SELECTED_POSITION_KEY, currentPosition)
    }

    private fun instantiate(info: FragmentInfo): Fragment {
        return fragmentManager.fragmentFactory.instantiate(context.classLoader, info.clazz.name).apply {
            // Copying the bundle keeps writes to the fragment's arguments out of the page's shared
            // arguments. A later instantiation therefore starts from the originals.
            info.arguments?.let { arguments = Bundle(it) }
        }
    }

    /** The pages, in tab order. */
    open class Tabs {

        private val pages = mutableListOf<FragmentInfo>()

        fun add(info: FragmentInfo): Tabs = apply { pages.add(info) }

        fun get(position: Int): FragmentInfo = pages[position]

        fun size(): Int = pages.size

        fun all(): List<FragmentInfo> = pages

    }

    companion object {
        private const val SELECTED_POSITION_KEY = "tab_manager_selected_position"
    }

}
