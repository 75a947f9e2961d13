/*
 * Replacement of me.ztiany:widget (a library no registry here serves): only the members the app uses.
 */
package me.ztiany.widget.common

import android.view.View
import com.android.base.utils.android.views.Sizes

/** [value] dp in px. */
fun View.dip(value: Float): Int = Sizes.dip(value)
