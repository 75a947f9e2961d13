package com.android.base.utils.android

import android.graphics.Bitmap
import com.android.base.utils.common.Files
import java.io.File
import java.io.FileOutputStream

/**
 * Returns false when creating the file or compressing throws; the stream is closed either way.
 */
fun Bitmap.saveToFile(format: Bitmap.CompressFormat, quality: Int, savePath: String): Boolean {
    try {
        val file = File(savePath)
        Files.makeParentPath(file)
        file.createNewFile()

        FileOutputStream(file).use { compress(format, quality, it) }
        return true
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
