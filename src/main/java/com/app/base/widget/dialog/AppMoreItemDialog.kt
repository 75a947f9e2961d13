/*
 * Builds a dialog from a MoreItemDialogBuilder with a title, a message, up to two item rows and a
 * bottom action, plus their click callbacks. The constructor inflates the layout first, then
 * attaches click handlers, then shows or hides each view depending on whether its builder text is
 * empty. Every clickable view dismisses the dialog before calling its optional builder callback,
 * so a null callback only closes the dialog.
 */
package com.app.base.widget.dialog

import android.view.View
import android.widget.TextView
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.R

/**
 * 多个item提示框
 */
class AppMoreItemDialog(private val builder:MoreItemDialogBuilder):BaseDialog(builder.context,true,builder.style) {
    init {
        // The layout must be set before any findViewById call below, because those lookups read
        // views from this content.
        setContentView(R.layout.dialog_more_item)
        setupItemAction()
        setupBottomAction()
        initLayout()
    }

    private fun initLayout() {
        // An empty title leaves the title view at its layout visibility, since only non-empty text
        // makes it visible.
        if(builder.titleText.isNotEmpty()){
            findViewById<TextView>(R.id.dialogMoreItemTvTitle).apply {
                visible()
                text = builder.titleText
            }
        }
        if(builder.contentText.isNotEmpty()){
            findViewById<TextView>(R.id.dialogMoreItemTvContent).apply {
                visible()
                text = builder.contentText
            }
        }
        if(builder.item1Text.isNotEmpty()){
            findViewById<TextView>(R.id.dialogMoreItemTvItem1).apply {
                visible()
                text = builder.item1Text
            }
            findViewById<TextView>(R.id.dialogMoreItemTvItem1).visible()
        }else{
            findViewById<TextView>(R.id.dialogMoreItemTvItem1).gone()
        }
        // For item 2, an empty text only hides the divider.
        if(builder.item2Text.isNotEmpty()){
            findViewById<TextView>(R.id.dialogMoreItemTvItem2).visible()
            findViewById<TextView>(R.id.dialogMoreItemTvItem2).apply {
                text = builder.item2Text
            }
            findViewById<View>(R.id.dialogItemDivider2).visible()
        }else{
            findViewById<View>(R.id.dialogItemDivider2).gone()
        }
    }

    private fun setupItemAction() {
        findViewById<TextView>(R.id.dialogMoreItemTvItem1).setOnClickListener {
            dismiss()
            builder.item1Listener?.invoke()
        }
        findViewById<TextView>(R.id.dialogMoreItemTvItem2).setOnClickListener {
            dismiss()
            builder.item2Listener?.invoke()
        }
    }

    private fun setupBottomAction() {
        // Empty action text hides the bottom button, while non-empty text keeps the button's
        // layout visibility and only replaces its label.
        if (builder.actionText.isNotEmpty()){
            findViewById<TextView>(R.id.dialogMoreItemTvBottomAction).apply {
                text = builder.actionText
            }
        }else{
            findViewById<TextView>(R.id.dialogMoreItemTvBottomAction).gone()
        }
        // The listener is attached even when the button is gone, so it only fires if the button is
        // visible.
        findViewById<TextView>(R.id.dialogMoreItemTvBottomAction).setOnClickListener {
            dismiss()
            builder.actionListener?.invoke()
        }
    }
}
