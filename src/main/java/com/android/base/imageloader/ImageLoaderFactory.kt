/*
 * Hands out one GlideImageLoader, made on first request and shared by every caller.
 */
package com.android.base.imageloader

/** The app-wide [ImageLoader] (Glide). */
object ImageLoaderFactory {

    private val glide: ImageLoader by lazy { GlideImageLoader() }

    @JvmStatic
    fun getImageLoader(): ImageLoader = glide
}
