/*
 * Replacement of com.lzy.ninegrid (NineGridView, a library no registry here serves), as the app uses it: the adapter
 * holds the post's images (com.app.base.data.models.Image), makes one ImageView per image, binds it and reports taps.
 * Only the members the app calls or overrides.
 */
package com.lzy.ninegrid

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.app.base.data.models.Image

abstract class NineGridViewAdapter(protected val context: Context) {

    var imageInfoList: List<Image> = emptyList()
        private set

    internal var gridView: NineGridView? = null

    /** Replaces the images; the grid it is set on shows them at once. */
    fun setImageInfoList(list: List<Image>) {
        imageInfoList = list
        gridView?.onDataChanged()
    }

    /** Loads [image] into the grid cell [itemView]. */
    abstract fun bindItem(context: Context, itemView: ImageView, image: Image)

    /** A new grid cell. */
    open fun generateImageView(context: Context): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /** The cell [view] showing list[index] was tapped. */
    open fun onImageItemClick(context: Context, view: View, index: Int, list: List<Image>) {}
}
