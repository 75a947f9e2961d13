package com.android.base.utils.android.compat

import android.os.Build

/**
 * atLeast(n) is true on level n itself.
 */
object AndroidVersion {

    /** True when the device runs API level [apiLevel] or later. */
    @JvmStatic
    fun atLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
}
