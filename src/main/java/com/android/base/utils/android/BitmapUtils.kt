package com.android.base.utils.android

import android.graphics.Bitmap
import com.android.base.utils.common.Files
import java.io.File
import java.io.FileOutputStream

/**
 * Returns false when creating the file or compressing throws; the stream is not closed here.
 */
fun Bitmap.saveToFile(format: Bitmap.CompressFormat, quality: Int, savePath: String): Boolean {
    try {
        val file = File(savePath)
        Files.makeParentPath(file)
        file.createNewFile()

        val fos = FileOutputStream(file)
        compress(format, quality, fos)
        return true
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
