/*
 * Shows a list of AdminTool entries in a recycler, one row per tool, with the tool's icon drawn
 * above its name. Each row is a centered text view. Tapping a row passes that row's tool to the
 * callback given to the constructor.
 */
package cn.garbevel.shmapp.main.presentation.feed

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

internal class ToolsAdapter(context: Context, list: List<AdminTool>, private val onSelectedPlatform: (AdminTool) -> Unit) :
        SimpleRecyclerAdapter<AdminTool>(context, list) {

    /**
     * Rows are built in code rather than inflated from a layout. The theme's
     * selectableItemBackground gives tap feedback, and padding is 5dp at the sides and 10dp at top
     * and bottom.
     */
    override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
        val textView = AppCompatTextView(context)
        textView.setBackgroundResource(
            Resources.getResourceId(
                textView.context,
                android.R.attr.selectableItemBackground
            )
        )
        textView.gravity = Gravity.CENTER
        textView.compoundDrawablePadding = Sizes.dip(5)
        textView.setPadding(Sizes.dip(5), Sizes.dip(10), Sizes.dip(5), Sizes.dip(10))
        return textView
    }

    override fun bind(viewHolder: KtViewHolder, item: AdminTool) {
        (viewHolder.itemView as TextView).apply {
            setTopDrawable(item.icon)
            text = item.name
            // The listener is set again on every bind, so a recycled row reports the tool it now
            // shows.
            setOnClickListener { onSelectedPlatform(item) }
        }
    }
}
