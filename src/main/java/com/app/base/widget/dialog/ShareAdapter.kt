/*
 * Shows each share platform as a centered text cell built in code, with its icon drawn above its
 * name; tapping a cell hands that platform to the callback given at construction.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.setTopDrawable

internal class ShareAdapter(
  context: Context, list: List<SharePlatform>,
  private val onSelectedPlatform: (SharePlatform) -> Unit
) : SimpleRecyclerAdapter<SharePlatform>(context, list) {

  /**
   * No XML layout is inflated here, and bind casts itemView to TextView, so the view returned from
   * this method must stay a TextView.
   */
  override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
    return AppCompatTextView(context).also {
      it.setBackgroundResource(
          Resources.getResourceId(
              it.context,
              android.R.attr.selectableItemBackground
          )
      )
      it.gravity = Gravity.CENTER
      it.compoundDrawablePadding = Sizes.dip(5)
      it.setPadding(Sizes.dip(5), Sizes.dip(10), Sizes.dip(5), Sizes.dip(10))
    }
  }

  override fun bind(viewHolder: KtViewHolder, item: SharePlatform) {
    with(viewHolder.itemView as TextView) {
      setTopDrawable(item.icon)
      text = item.name
      // The listener is set again on each bind, so a recycled cell always reports the item it
      // currently shows.
      setOnClickListener { onSelectedPlatform(item) }
    }
  }

}
