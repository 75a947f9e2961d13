/*
 * Looks up strings, colours and theme attributes. Strings always come from the application context
 * that BaseUtils gives. Colours and attributes use whatever context the caller passes. The
 * Fragment and View overloads and the top-level extensions only find that context and delegate to
 * the object's methods.
 */
package com.android.base.utils.android.views

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.base.utils.BaseUtils

/** Resource look-ups; strings come from the application's resources. */
object Resources {

    @JvmStatic
    fun getString(@StringRes id: Int): String = BaseUtils.getAppContext().getString(id)

    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * requireContext throws when the fragment is not attached, so call this only while it is
     * attached.
     */
    @JvmStatic
    fun getColorCompat(fragment: Fragment, @ColorRes id: Int): Int = getColorCompat(fragment.requireContext(), id)

    @JvmStatic
    fun getColorCompat(view: View, @ColorRes id: Int): Int = getColorCompat(view.context, id)

    /** The resource id the theme of [context] gives to [attr] (0 when the theme has none). */
    @JvmStatic
    fun getResourceId(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        // Passing true resolves references, so an attribute that points to another resource yields
        // the final resource id.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}

fun Context.getColorCompat(@ColorRes id: Int): Int = Resources.getColorCompat(this, id)

fun Fragment.getColorCompat(@ColorRes id: Int): Int = Resources.getColorCompat(this, id)

fun View.getColorCompat(@ColorRes id: Int): Int = Resources.getColorCompat(this, id)

fun Context.getResourceId(@AttrRes attr: Int): Int = Resources.getResourceId(this, attr)
