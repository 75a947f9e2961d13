package com.android.base.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * A null or blank url shows no image, only the placeholder of a given config.
 */
interface ImageLoader {

    /**
     * Uses the lifecycle of the screen hosting imageView.
     */
    fun display(imageView: ImageView, url: String?)

    /** Loads with [fragment]'s lifecycle: the request stops with the fragment. */
    fun display(fragment: Fragment, imageView: ImageView, url: String?)

    fun display(imageView: ImageView, source: Source)

    /**
     * config adds the placeholders and the thumbnail pass.
     */
    fun display(imageView: ImageView, source: Source, config: DisplayConfig)

    /** Loads [source] as a bitmap of [width] x [height] px ([cache]: memory and disk caches are used). */
    fun loadBitmap(context: Context, source: Source, cache: Boolean, width: Int, height: Int, listener: LoadListener<Bitmap>)
}
