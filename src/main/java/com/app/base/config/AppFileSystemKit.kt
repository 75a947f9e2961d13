package com.app.base.config

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * The app's folders. Everything under the cache folders (internal and external) may be deleted
 * by the user ("清理缓存"): image loader cache, compressed upload images, temporary files. Files
 * the app keeps (logs, saved pictures) live under [getAppSDCardExternalStorePath].
 */
object AppFileSystemKit {

    private const val COMPRESSED_IMAGE_DIR = "compressed"

    private val context: Context
        get() = Utils.getApp()

    /**
     * The app's own folder on the external storage (no permission needed), or the internal files
     * folder when no external storage is mounted.
     */
    fun getAppSDCardExternalStorePath(): String {
        // getExternalFilesDir answers null when no external storage is mounted, hence the internal
        // files folder.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** Where compressed images wait for their upload; it is part of the clearable cache. */
    fun getCompressedImagePath(): String {
        // Under the cache folder, so clearing the cache also removes compressed images still
        // waiting for upload.
        val dir = File(context.externalCacheDir ?: context.cacheDir, COMPRESSED_IMAGE_DIR)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * The folders the user may clear: the internal cache and the external cache (when mounted).
     */
    fun getAppClearableCachePathList(): List<String> {
        // listOfNotNull drops the external cache when it is not mounted; distinct keeps one entry
        // if both resolve to the same path.
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
            .map { it.absolutePath }
            .distinct()
    }
}
