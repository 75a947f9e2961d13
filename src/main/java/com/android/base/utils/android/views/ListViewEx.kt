/*
 * Updates a visible ListView row in place.
 */
package com.android.base.utils.android.views

import android.view.View
import android.widget.ListView

inline fun ListView.updateItemView(position: Int, crossinline updater: (View) -> Unit) {
    val start = firstVisiblePosition
    val end = lastVisiblePosition

    if (position in start..end) {
        // Children count from the first visible row, so position 12 with row 10 first visible is
        // child 2.
        val view: View = getChildAt(position - start)
        updater(view)
    }
}
