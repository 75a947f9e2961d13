/*
 * Shows each location string as a padded black label with a location icon on its left and a
 * tag-shaped background. Row views are built in code, and bind only sets the text, so each row's
 * styling is fixed when the row is created.
 */
package cn.garbevel.shmapp.publish.presentation.edit

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.garbevel.shmapp.publish.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.setLeftDrawable

/**
 * The context-only constructor of SimpleRecyclerAdapter is used here, so no initial list is passed
 * in.
 */
class LocationTagsAdapter(context: Context) : SimpleRecyclerAdapter<String>(context) {
    override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setLeftDrawable(R.drawable.publish_icon_location_added)
            gravity = Gravity.CENTER
            setPadding(dip(10), dip(5), dip(10), dip(5))
            compoundDrawablePadding = dip(8)
            setTextColor(context.getColorCompat(R.color.black))
            setBackgroundResource(R.drawable.publish_shape_location_tag)
        }
    }

    /**
     * The cast relies on provideLayout returning an AppCompatTextView for every view type.
     */
    override fun bind(viewHolder: KtViewHolder, item: String) {
        (viewHolder.itemView as TextView).text = item
    }
}
