package com.android.base.adapter.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * A view holder that is a [LayoutContainer], so the synthetic view accessors of Kotlin Android
 * Extensions work on it (`holder.someViewId`), and that looks views up by id.
 */
open class KtViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The cast to V is unchecked. A wrong type fails where the caller uses the view.
     */
    fun <V : View> findViewById(@IdRes id: Int): V = containerView.findViewById(id)

}
