package com.android.base.interfaces

import android.view.View

/**
 * A click listener for list rows: the clicked view carries its item in [View.getTag], and the click
 * is forwarded with that item to [onClick] (view, item).
 */
abstract class OnItemClickListener<T> : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The cast is unchecked; a null tag reaches onClick as null.
        onClick(v, v.tag as T)
    }

    abstract fun onClick(view: View, item: T)

}
