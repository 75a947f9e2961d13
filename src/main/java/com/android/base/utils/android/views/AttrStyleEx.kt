/*
 * Reads a theme attribute as a style resource id, starting from a view's context. The context is
 * unwrapped to a ContextThemeWrapper, the attribute is resolved in its theme, and the TypedArray
 * is read by a block and then recycled.
 */
package com.android.base.utils.android.views

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.AttrRes

private fun ContextThemeWrapper.attrStyle(@AttrRes attrRes: Int): Int {
    return attr(attrRes) {
        // Returns 0 when the entry holds no resource id.
        it.getResourceId(0, 0)
    }
}

// Resolves the attribute in the current theme and reads it from the resolved style.
private fun <R> ContextThemeWrapper.attr(@AttrRes attrRes: Int, block: (TypedArray) -> R): R {
    val value = TypedValue()
    if (!theme.resolveAttribute(attrRes, value, true)) {
        throw IllegalArgumentException("$attrRes is not resolvable")
    }
    val ta = obtainStyledAttributes(value.data, intArrayOf(attrRes))
    val result = block(ta)
    ta.recycle()
    return result
}

val View.contextThemeWrapper: ContextThemeWrapper get() = context.contextThemeWrapper

/**
 * Unwraps base contexts recursively, and throws when the chain holds no ContextThemeWrapper.
 */
val Context.contextThemeWrapper: ContextThemeWrapper get() = when (this) {
    is ContextThemeWrapper -> this
    is ContextWrapper -> baseContext.contextThemeWrapper
    else -> throw IllegalStateException("Context is not an Activity, can't get theme: $this")
}


fun View.attrStyle(@AttrRes attrColor: Int): Int {
    return contextThemeWrapper.attrStyle(attrColor)
}
