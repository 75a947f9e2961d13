/*
 * Holds mutable display settings for a dialog with a title, content text, two items and an action
 * button, plus their colors, item gravity, theme style and click callbacks. Callers set properties
 * after construction, and each resource-id property is resolved at once through the context into
 * its text property.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.android.base.utils.android.views.Resources
import com.app.base.R

class MoreItemDialogBuilder(val context: Context) {
    var style = R.style.ThemeDialogCommon_Transparent_Floating

    var actionText: CharSequence =  Resources.getString(R.string.cancel_)
    set(value) {
        field = value
    }
    /**
     * Assigning an id resolves it with context.getText and replaces actionText, so whichever of
     * actionText or actionTextId is set last wins.
     */
    var actionTextId:Int = 0
        set(value) {
            actionText = context.getText(value)
        }

    var titleText: CharSequence = ""
        set(value) {
            field = value
        }

    /**
     * Works like actionTextId: the resolved text overwrites titleText.
     */
    var titleTextId: Int = 0
        set(value) {
            titleText = context.getText(value)
        }
    var contentText: CharSequence = ""
    set(value) {
        field = value
    }

    var item1Text: CharSequence = ""
        set(value) {
            field = value
        }

    var item2Text: CharSequence = ""
        set(value) {
            field = value
        }

    /**
     * Resolved once, when the builder is constructed, from the given context.
     */
    var contentColor = Resources.getColorCompat(context, R.color.text_normal)

    /**
     * Each callback is null until assigned and takes no arguments.
     */
    var item1Listener: (() -> Unit)? = null
    var item2Listener: (() -> Unit)? = null
    var actionListener: (() -> Unit)? = null

    //itemText的样式
    var itemGravity: Int = Gravity.CENTER
    var itemTextColor: Int = Color.parseColor("#333333")
 var item1TextColor: Int = Color.parseColor("#333333")
    var item2TextColor: Int = Color.parseColor("#333333")
}
