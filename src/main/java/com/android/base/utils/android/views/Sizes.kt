package com.android.base.utils.android.views

import android.util.TypedValue
import com.android.base.utils.BaseUtils

/** Dimension conversions with the application's display metrics. */
object Sizes {

    /** [dp] in px, rounded (at least 1px for a non-zero value). */
    @JvmStatic
    fun dip(dp: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BaseUtils.getDisplayMetrics())
        // Rounds half away from zero: 1.5px gives 2, -1.5px gives -2.
        val rounded = (px + if (px >= 0) 0.5f else -0.5f).toInt()
        // At density 1, 0.3dp gives 0.3px, which rounds to 0 and becomes 1, so a thin line does
        // not vanish.
        return if (rounded == 0 && dp != 0f) (if (dp > 0) 1 else -1) else rounded
    }

    @JvmStatic
    fun dip(dp: Int): Int = dip(dp.toFloat())

    /**
     * The same as dip(Int).
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dip(dp.toFloat())
}

/** [value] dp in px; usable in any scope (views, fragments, adapters). */
fun dip(value: Int): Int = Sizes.dip(value)

fun dip(value: Float): Int = Sizes.dip(value)
