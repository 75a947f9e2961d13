/*
 * Binds each PublishImage to a row with its photo and its location state: either an "add" prompt,
 * or the location text with modify and delete buttons. Photo, add and modify clicks go to
 * listeners the host assigns, while delete is handled here by clearing the location and rebinding
 * the row. The listener properties are read at bind time, so they must be set before rows are
 * bound.
 */
package cn.garbevel.shmapp.publish.presentation.location

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garbevel.shmapp.publish.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.setLeftDrawable
import com.android.base.utils.android.views.visible
import cn.garbevel.shmapp.publish.common.PublishImage
import com.app.base.utils.setRoundCornerSize
import com.google.android.material.imageview.ShapeableImageView

class LocationEditAdapter(host: Fragment) :
    SimpleRecyclerAdapter<PublishImage>(host.requireContext()) {
    /**
     * The host is not involved in deletion: clearing the location to an empty string makes the
     * next bind take the no-location branch, and notifyElementChanged starts that rebind for this
     * item.
     */
    private val onDeleteLocationListener = object : OnItemClickListener<PublishImage>() {
        override fun onClick(view: View, item: PublishImage) {
            item.location = ""
            notifyElementChanged(item)
        }
    }
    /**
     * Read in bind rather than captured per row, so assigning a new listener affects only rows
     * bound afterwards.
     */
    var onImageClickListener: OnItemClickListener<Uri>? = null
    var onAddLocationListener: OnItemClickListener<PublishImage>? = null
    var onChangeLocationListener: OnItemClickListener<PublishImage>? = null

    override fun provideLayout(parent: ViewGroup, viewType: Int): Int {
        return R.layout.publish_item_photo_location

    }

    /**
     * Runs once per created holder, so the 4dp rounded corners are applied once and not on every
     * bind.
     */
    override fun onViewHolderCreated(viewHolder: KtViewHolder) {
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.publishIvPhoto).apply {
            setRoundCornerSize(this, 4f.dip())
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: PublishImage) {

        ImageLoaderFactory.getImageLoader().display(
            viewHolder.itemView.findViewById(R.id.publishIvPhoto),
            Source.create(item.uri)
        )
        // The photo's Uri is put in the view's tag so the shared image listener can tell which
        // photo was tapped.
        viewHolder.itemView.findViewById<View>(R.id.publishIvPhoto).apply {
            tag = item.uri
            setOnClickListener(onImageClickListener)
        }
        // An empty location string means none is set; it is the same value the delete listener
        // writes.
        if (item.location.isNotEmpty()) {
            bindItemHaveLocation(viewHolder, item)
        } else {
            bindItemNoLocation(viewHolder, item)
        }
    }

    /**
     * Sets the same views and properties as the other branch, because a recycled holder may arrive
     * still showing a previous item's location.
     */
    private fun bindItemNoLocation(
        viewHolder: KtViewHolder,
        item: PublishImage
    ) {
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation)
            .apply {
                setLeftDrawable(this, R.drawable.publish_icon_location_empty)
                setTextColor(this@LocationEditAdapter.context.getColorCompat(R.color.text_link))
                text = "点击添加地点"
                tag = item
                setOnClickListener(onAddLocationListener)
            }
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation).apply {
            invisible()
        }
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation).apply {
            invisible()
        }
    }

    /**
     * Overwrites the icon, text and color the no-location branch sets, so a recycled row never
     * keeps the add prompt's look.
     */
    private fun bindItemHaveLocation(
        viewHolder: KtViewHolder,
        item: PublishImage
    ) {
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation)
            .apply {
                setLeftDrawable(this, R.drawable.publish_icon_location_added)
                text = item.location
                setTextColor(Color.BLACK)
                // The location text stops reacting to taps here; changes go through the modify
                // button instead.
                isClickable = false
            }
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation).apply {
            visible()
            tag = item
            setOnClickListener(onChangeLocationListener)
        }
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation).apply {
            tag = item
            visible()
            setOnClickListener(onDeleteLocationListener)
        }

    }
}
