package com.android.base.utils.common

import java.io.File

object Files {

    /** Size in bytes of a file, or of everything under a directory; 0 when it does not exist. */
    @JvmStatic
    fun sizeOf(file: File): Long {
        if (!file.exists()) {
            return 0
        }
        if (file.isFile) {
            return file.length()
        }
        // listFiles is null for an unreadable directory or on an I/O error; such a directory
        // counts as 0.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0
    }

    /** Creates the missing parent directories of [file]; true when they exist afterwards. */
    @JvmStatic
    fun makeParentPath(file: File): Boolean {
        // A bare file name has no parent, so there is nothing to create.
        val parent = file.parentFile ?: return true
        // mkdirs returns false when the directory already exists, hence the exists check first.
        return parent.exists() || parent.mkdirs()
    }

}
