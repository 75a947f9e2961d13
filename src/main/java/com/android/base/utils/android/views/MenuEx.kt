/*
 * Fluent helpers that build popup menus and action-bar items and attach click listeners, each
 * returning its receiver for chaining.
 */
package com.android.base.utils.android.views

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

fun PopupMenu.setMenus(items: Array<String>): PopupMenu {
    // The item id and order both equal the array index, so the click listener receives the index.
    items.forEachIndexed { index, item ->
        menu.add(0, index, index, item)
    }

    return this
}

fun PopupMenu.setMenus(items: Array<String>, ids: IntArray): PopupMenu {
    items.forEachIndexed { index, item ->
        menu.add(0, ids[index], index, item)
    }

    return this
}

fun PopupMenu.onMenuItemClick(listener: (Int) -> Unit): PopupMenu {
    setOnMenuItemClickListener {
        listener(it.itemId)
        // Returning true marks the click as handled.
        true
    }

    return this
}

fun MenuItem.alwaysShow(): MenuItem {
    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    return this
}

fun MenuItem.onMenuItemClick(onClick: (MenuItem) ->Unit): MenuItem {
    setOnMenuItemClickListener {
        onClick(it)
        true
    }

    return this
}
