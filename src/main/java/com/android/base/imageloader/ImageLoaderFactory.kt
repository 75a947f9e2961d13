package com.android.base.imageloader

/** The app-wide [ImageLoader]: Glide unless the application sets another one at start. */
object ImageLoaderFactory {

    @Volatile
    private var imageLoader: ImageLoader? = null

    @JvmStatic
    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    @JvmStatic
    fun getImageLoader(): ImageLoader = imageLoader ?: synchronized(this) {
        imageLoader ?: GlideImageLoader().also { imageLoader = it }
    }
}
