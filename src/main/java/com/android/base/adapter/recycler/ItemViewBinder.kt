package com.android.base.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.foundation.adapter.DataManager

/**
 * Creates and binds the rows of one item class inside a [MultiTypeAdapter].
 */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {

    /** The list of the adapter this binder is registered with (set by [MultiTypeAdapter.register]). */
    lateinit var dataManager: DataManager<Any>

    /**
     * Called for each new holder of this binder's view type. The inflater is shared by the
     * adapter.
     */
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    /**
     * The item is of the class this binder was registered for, or a subclass of it.
     */
    abstract fun onBindViewHolder(holder: VH, item: T)

}
