/*
 * Implements ImageLoader on Glide. Every display overload builds a drawable request through load
 * and puts it into the ImageView; load turns a Source into Glide's model and applies the optional
 * DisplayConfig. loadBitmap builds a bitmap request instead and forwards Glide's target callbacks
 * to a LoadListener.
 */
package com.android.base.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** [ImageLoader] on Glide. */
class GlideImageLoader : ImageLoader {

    override fun display(imageView: ImageView, url: String?) {
        // Source.create sorts the raw string first, so paths, content Uris and URLs reach Glide as
        // the matching model type.
        display(imageView, Source.create(url))
    }

    override fun display(fragment: Fragment, imageView: ImageView, url: String?) {
        // Only this overload takes its scope from a fragment; the others take it from the
        // ImageView.
        load(Glide.with(fragment), Source.create(url), null).into(imageView)
    }

    override fun display(imageView: ImageView, source: Source) {
        load(Glide.with(imageView), source, null).into(imageView)
    }

    override fun display(imageView: ImageView, source: Source, config: DisplayConfig) {
        load(Glide.with(imageView), source, config).into(imageView)
    }

    override fun loadBitmap(
        context: Context,
        source: Source,
        cache: Boolean,
        width: Int,
        height: Int,
        listener: LoadListener<Bitmap>
    ) {
        // With cache false, both the memory and the disk cache are skipped, and the target asks
        // Glide for exactly width x height pixels.
        Glide.with(context)
            .asBitmap()
            .load(source.model())
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    listener.onLoadStart()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener.onLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onLoadFail()
                }

                // LoadListener has no callback for a cleared load, so nothing is forwarded, and
                // this target holds no reference to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun load(requestManager: RequestManager, source: Source, config: DisplayConfig?): RequestBuilder<Drawable> {
        var builder = requestManager.load(source.model())
        if (config != null) {
            // A resource id of 0 means unset, so Glide keeps its default for that slot.
            if (config.loadingPlaceholder != 0) {
                builder = builder.placeholder(config.loadingPlaceholder)
                // an empty source never loads: it shows the placeholder too
                builder = builder.fallback(config.loadingPlaceholder)
            }
            if (config.errorPlaceholder != 0) {
                builder = builder.error(config.errorPlaceholder)
            }
            // Only values strictly between 0 and 1 add a thumbnail pass: 0 means off, and 1, which
            // DisplayConfig accepts, is skipped here. For example, 0.25f first shows a
            // quarter-size image.
            if (config.thumbnail > 0f && config.thumbnail < 1f) {
                builder = builder.thumbnail(config.thumbnail)
            }
        }
        return builder
    }
}
