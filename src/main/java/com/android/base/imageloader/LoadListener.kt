package com.android.base.imageloader

/** Callbacks of ImageLoader.loadBitmap; only [onLoadSuccess] has to be implemented. */
interface LoadListener<T> {

    /**
     * Called when the load starts.
     */
    fun onLoadStart() {}

    fun onLoadSuccess(resource: T)

    /**
     * No cause is passed; the failure itself is the only signal.
     */
    fun onLoadFail() {}
}
