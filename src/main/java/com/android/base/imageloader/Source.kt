package com.android.base.imageloader

import android.net.Uri
import androidx.annotation.DrawableRes
import java.io.File

/**
 * Where an image comes from. A string is read as what it names: a local path ("/..." or "file://...") is a file,
 * "content://" / "android.resource://" is a content Uri, anything else a URL; null or blank means no image.
 */
class Source private constructor(
    val url: String?,
    val uri: Uri?,
    val file: File?,
    @DrawableRes val drawableId: Int
) {

    /** True when there is nothing to load (the loader shows the placeholder). */
    val isEmpty: Boolean
        get() = url == null && uri == null && file == null && drawableId == 0

    /** The model handed to Glide: a String URL, a Uri, a File, a drawable id, or null for none. */
    fun model(): Any? = url ?: uri ?: file ?: drawableId.takeIf { it != 0 }

    /**
     * Prints the model, so an empty source prints "Source(null)".
     */
    override fun toString(): String = "Source(${model()})"

    companion object {

        /**
         * One shared instance for every empty source.
         */
        private val EMPTY = Source(null, null, null, 0)

        @JvmStatic
        fun create(path: String?): Source {
            // Trimmed first, so "  " is empty and " /a.png" is a file.
            val value = path?.trim()
            return when {
                value.isNullOrEmpty() -> EMPTY
                // "/sdcard/a.png" becomes File("/sdcard/a.png").
                value.startsWith("/") -> Source(null, null, File(value), 0)
                value.startsWith("file://") -> Uri.parse(value).path?.let { Source(null, null, File(it), 0) } ?: EMPTY
                value.startsWith("content://") || value.startsWith("android.resource://") ->
                    Source(null, Uri.parse(value), null, 0)
                else -> Source(value, null, null, 0)
            }
        }

        @JvmStatic
        fun create(uri: Uri?): Source = when {
            uri == null || uri == Uri.EMPTY -> EMPTY
            // A Uri with no scheme or with the file scheme is read again through its path string.
            uri.scheme == null || uri.scheme == "file" -> create(uri.path)
            // http and https are kept as URL strings; every other scheme stays a Uri.
            uri.scheme == "http" || uri.scheme == "https" -> Source(uri.toString(), null, null, 0)
            else -> Source(null, uri, null, 0)
        }

        @JvmStatic
        fun create(file: File?): Source = if (file == null) EMPTY else Source(null, null, file, 0)

        @JvmStatic
        fun create(@DrawableRes drawableId: Int): Source = if (drawableId == 0) EMPTY else Source(null, null, null, drawableId)
    }
}
