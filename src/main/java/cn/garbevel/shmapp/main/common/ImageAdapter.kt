/*
 * Feeds post images into a nine-grid view. Each cell loads the image's thumbnail with a loading
 * placeholder. Every generated ImageView gets the transition name "transition_animation_photos". A
 * tap passes the index, the tapped view and the whole image list to PostOperator.showPostPhotos,
 * which decides how the photos are shown.
 */
package cn.garbevel.shmapp.main.common

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import cn.garbevel.shmapp.home.R

import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.app.base.data.models.Image
import com.lzy.ninegrid.NineGridViewAdapter

internal class ImageAdapter internal constructor(context: Context, private val postOperator: PostOperator)
    : NineGridViewAdapter(context) {

    private val displayConfig = DisplayConfig.create().setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

    override fun bindItem(context: Context, itemView: ImageView, image: Image) {
        ImageLoaderFactory.getImageLoader().display(itemView, Source.create(image.thumbUri), displayConfig)
    }

    override fun generateImageView(context: Context): ImageView {
        // The base class builds the view, and only the transition name is added on top.
        val thumb = super.generateImageView(context)
        ViewCompat.setTransitionName(thumb, "transition_animation_photos")
        return thumb
    }

    override fun onImageItemClick(context: Context, view: View, index: Int, list: List<Image>) {
        postOperator.showPostPhotos(index, view, list)
    }
}
