/*
 * Replacement of me.ztiany:widget (a library no registry here serves): only the members the app uses.
 */
package me.ztiany.widget.common

import android.util.TypedValue
import android.view.View

/** [value] dp in px with this view's display metrics. */
fun View.dip(value: Float): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics) + 0.5f).toInt()

fun View.dip(value: Int): Int = dip(value.toFloat())
