package com.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.app.base.R

/**
 * The app's title bar: a [Toolbar] with the title, a back button (navigation icon, unless
 * `app:atl_show_navigation="false"`) and a menu (`menu.add(..)`, or `toolbar.inflateMenu(..)`).
 * The title is set with `app:title`, [setTitle] or `title = ..`.
 */
class AppTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    /** The toolbar itself, for callers that work on the toolbar (e.g. to inflate a menu). */
    val toolbar: Toolbar
        get() = this

    /**
     * Reading the attribute needs the styleable array to be recycled right after.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTitleLayout)
        val showNavigation = typedArray.getBoolean(R.styleable.AppTitleLayout_atl_show_navigation, true)
        typedArray.recycle()
        // An icon from XML or a style is kept. The back icon is only a default.
        if (showNavigation && navigationIcon == null) {
            setNavigationIcon(R.drawable.app_base_icon_back)
        }
    }

    /**
     * Listens to the back button; the listener receives the clicked view.
     */
    fun setOnNavigationOnClickListener(listener: (View) -> Unit) {
        // Replaces any earlier navigation listener, because a toolbar holds one.
        setNavigationOnClickListener { listener(it) }
    }
}
