/*
 * Lists AdminTool entries as centred text buttons with each tool's icon above its name, and calls
 * onSelectedPlatform with the tapped entry. Row views are built in code in provideLayout instead
 * of being inflated from XML, and bind then fills them in.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getResourceId
import com.android.base.utils.android.views.setTopDrawable

internal class ShareAdapter constructor(
    context: Context, list: List<AdminTool>,
    private val onSelectedPlatform: (AdminTool) -> Unit
) : SimpleRecyclerAdapter<AdminTool>(context, list) {

    override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
        return context.run {
            AppCompatTextView(context).apply {
                // Resolves the theme's selectableItemBackground attribute to a resource id so that
                // rows show the standard touch feedback.
                setBackgroundResource(context.getResourceId(android.R.attr.selectableItemBackground))
                gravity = Gravity.CENTER
                compoundDrawablePadding = dip(5)
                setPadding(dip(5), dip(10), dip(5), dip(10))
            }
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: AdminTool) {
        viewHolder.itemView.run {
            // The cast holds because provideLayout returns an AppCompatTextView, which is a
            // TextView.
            this as TextView
            setTopDrawable(item.icon)
            text = item.name
            // The listener is replaced on every bind so that a recycled row reports its current
            // item.
            setOnClickListener { onSelectedPlatform.invoke(item) }
        }
    }
}
