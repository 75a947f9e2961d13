package com.android.base.imageloader

import androidx.annotation.DrawableRes

/**
 * How an image is shown: placeholder while loading, image on error, and a thumbnail pass
 * (`setThumbnail(0.1f)` first shows the image at a tenth of its size).
 */
class DisplayConfig private constructor() {

    /**
     * 0 means no placeholder, and the loader skips it.
     */
    @DrawableRes
    var loadingPlaceholder: Int = 0
        private set

    @DrawableRes
    var errorPlaceholder: Int = 0
        private set

    /**
     * 0 is off. 1 passes setThumbnail but the loader uses only values strictly between 0 and 1.
     */
    var thumbnail: Float = 0f
        private set

    fun setLoadingPlaceholder(@DrawableRes id: Int): DisplayConfig {
        loadingPlaceholder = id
        return this
    }

    /** [sizeMultiplier] in (0, 1): first shows the image at that fraction of its size; 0 turns it off. */
    fun setThumbnail(sizeMultiplier: Float): DisplayConfig {
        // Throws IllegalArgumentException outside 0..1, for example for 1.5f.
        require(sizeMultiplier in 0f..1f) { "thumbnail size multiplier out of 0..1: $sizeMultiplier" }
        thumbnail = sizeMultiplier
        return this
    }

    companion object {
        @JvmStatic
        fun create(): DisplayConfig = DisplayConfig()
    }
}
