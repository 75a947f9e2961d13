/*
 * Shows the chosen photo URIs in a three-column grid of square cells, with an add cell after them
 * while room remains. PhotoAdapter reads the view's photos list directly. setPhotos replaces that
 * list and rebinds everything, and a tap on a delete mark removes one URI itself before reporting
 * it. Taps on a photo or on the add cell only invoke the registered callbacks, so the owner must
 * call setPhotos again for new photos to appear.
 */
package cn.garbevel.shmapp.publish.presentation.edit

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.publish.common.MAX_PHOTO_COUNT
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source

/**
 * The editor's photo grid (publishRvSelectedPhotos): the chosen photos, each with a delete mark, and an add cell
 * while fewer than [MAX_PHOTO_COUNT] are chosen. A tap on a photo, on the add cell (with the number of free
 * places) and a delete are handed to the callbacks; the list itself comes from [setPhotos].
 */
class SelectedPhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val photos = mutableListOf<Uri>()
    private var onPhotoClick: ((View, List<Uri>, Int) -> Unit)? = null
    private var onSelectPhotos: ((Int) -> Unit)? = null
    private var onPhotoDeleted: ((List<Uri>) -> Unit)? = null

    init {
        layoutManager = GridLayoutManager(context, COLUMNS)
        adapter = PhotoAdapter()
    }

    fun setOnPhotoClickCallback(callback: (view: View, photos: List<Uri>, position: Int) -> Unit) {
        onPhotoClick = callback
    }

    fun setSelectPhotosLayoutCallback(callback: (maxAvailableCount: Int) -> Unit) {
        onSelectPhotos = callback
    }

    fun setOnPhotoDeletedCallback(callback: (deleted: List<Uri>) -> Unit) {
        onPhotoDeleted = callback
    }

    fun hasPhotos(): Boolean = photos.isNotEmpty()

    fun setPhotos(list: List<Uri>) {
        photos.clear()
        // Anything beyond MAX_PHOTO_COUNT is dropped, which keeps the list within the limit that
        // getItemCount and the add cell rely on.
        photos.addAll(list.take(MAX_PHOTO_COUNT))
        adapter?.notifyDataSetChanged()
    }

    private class SquareCell(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The width spec is passed for the height too, so each cell is as tall as its column
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }

    private inner class PhotoAdapter : Adapter<ViewHolder>() {

        /**
         * n photos give n + 1 items while n is below the limit, and exactly the limit once it is
         * reached. So the add cell disappears when the grid is full and comes back after a delete.
         */
        override fun getItemCount() = photos.size + if (photos.size < MAX_PHOTO_COUNT) 1 else 0

        /**
         * Positions past the photos can only be the trailing add cell: with 2 photos, positions 0
         * and 1 are photos and position 2 is the add cell.
         */
        override fun getItemViewType(position: Int) = if (position < photos.size) TYPE_PHOTO else TYPE_ADD

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val dp = resources.displayMetrics.density
            val cell = SquareCell(parent.context).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding((4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt())
            }
            if (viewType == TYPE_PHOTO) {
                cell.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
                // The image must be the first child and the delete mark the second, because
                // onBindViewHolder finds them by index.
                cell.addView(TextView(parent.context).apply {
                    text = "×"
                    setTextColor(Color.WHITE)
                    setBackgroundColor(0x66000000)
                    gravity = Gravity.CENTER
                }, FrameLayout.LayoutParams((20 * dp).toInt(), (20 * dp).toInt(), Gravity.TOP or Gravity.END))
            } else {
                cell.addView(TextView(parent.context).apply {
                    text = "+"
                    textSize = 32F
                    setTextColor(Color.GRAY)
                    setBackgroundColor(0xFFF2F2F2.toInt())
                    gravity = Gravity.CENTER
                })
            }
            return object : ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cell = holder.itemView as ViewGroup
            if (getItemViewType(position) == TYPE_ADD) {
                // Listeners are set on every bind because holders are reused between positions.
                // This one reports how many more photos fit, counted at tap time.
                cell.setOnClickListener { onSelectPhotos?.invoke(MAX_PHOTO_COUNT - photos.size) }
                return
            }
            val uri = photos[position]
            val image = cell.getChildAt(0) as ImageView
            ImageLoaderFactory.getImageLoader().display(image, Source.create(uri))
            // The callback gets a copy of the list and the holder's position at tap time, which
            // can be -1 (NO_POSITION) while the adapter is updating.
            image.setOnClickListener { onPhotoClick?.invoke(it, photos.toList(), holder.adapterPosition) }
            cell.getChildAt(1).setOnClickListener {
                // Removes by the URI captured at bind time rather than by position, so the first
                // equal URI is removed. The owner is told only after the list and the adapter have
                // been updated.
                photos.remove(uri)
                notifyDataSetChanged()
                onPhotoDeleted?.invoke(listOf(uri))
            }
        }
    }

    private companion object {
        const val COLUMNS = 3
        const val TYPE_PHOTO = 1
        const val TYPE_ADD = 2
    }
}
