/*
 * Shows a post's images in a recycler list as ratio image views with center crop, and opens the
 * gallery when one is tapped. bind stores the adapter position in the view's tag and attaches one
 * shared listener. The listener turns that value back into a position and picks the photos to
 * show. The gallery gets full and thumbnail uris in matching order and animates from the tapped
 * view.
 */
package cn.garbevel.shmapp.main.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.home.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.newMWMarginLayoutParams
import com.app.base.data.models.Image

import me.ztiany.widget.ratio.RatioImageView

/**
 * 其位置详情中显示 Image 的适配器。
 */
internal class ImageLocationDetailAdapter(context: Context) : SimpleRecyclerAdapter<Image>(context) {

    private val displayConfig = DisplayConfig.create().setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

    /**
     * 预览图片。
     */
    private val onShowPostPhotoListener = object : OnItemClickListener<Any>() {

        override fun onClick(view: View, o: Any) {
            // The value comes in as Any and is read as a number; bind stores the Int adapter
            // position in the tag.
            onClick(view, (o as Number).toInt())
        }

        fun onClick(view: View, position: Int) {
            // With more than one image, only the tapped one is shown: for 3 images, tapping
            // position 2 opens a one-item list at index 0. A single image opens the full list at
            // its own position.
            if (list.size > 1) {
                val images: MutableList<Image> = ArrayList()
                images.add(list[position])
                showPostPhotos(0, view, images)
            } else {
                showPostPhotos(position, view, list)
            }
        }
    }

    fun showPostPhotos(position: Int, view: View, photos: List<Image>) {

        GalleryActivity
                .newBuilder()
                .setPhotos(
                        photos.map { it.uri },
                        photos.map { it.thumbUri }
                )
                .setPosition(position)
                .setTransitionView(view)
                .start(context as Activity)
    }

    override fun provideLayout(parent: ViewGroup, viewType: Int): Any {
        val imageView = RatioImageView(context)
        imageView.layoutParams = newMWMarginLayoutParams()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setRatio(1.0f)
        // The same transition name as in ImageAdapter is used for the gallery's shared-element
        // animation.
        ViewCompat.setTransitionName(imageView, "transition_animation_photos")
        return imageView
    }

    override fun bind(viewHolder: KtViewHolder, item: Image) {
        // The tag holds the position at bind time, and the click listener reads it later.
        viewHolder.itemView.tag = viewHolder.adapterPosition
        viewHolder.itemView.setOnClickListener(onShowPostPhotoListener)

        ImageLoaderFactory
                .getImageLoader()
                .display(viewHolder.itemView as ImageView, Source.create(item.thumbUri), displayConfig)
    }

}
