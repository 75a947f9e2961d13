package com.app.base.widget.dialog

import android.content.Context
import android.widget.TextView
import com.app.base.R

/**
 * The app's loading dialog: a spinner with an optional message (hidden when empty). Not cancelable
 * by a touch outside; the back key cancels it unless [setCancelable] false is set.
 */
class AppLoadingDialog(context: Context) :
    BaseDialog(context, false, R.style.ThemeDialogCommon_Transparent_Floating) {

    private val messageTv: TextView

    /**
     * limitWidth is false, so the window keeps the width of the floating transparent theme.
     */
    init {
        setContentView(R.layout.app_base_dialog_loading)
        messageTv = findViewById(R.id.dialogLoadingTvMessage)
        setCanceledOnTouchOutside(false)
        // Starts with the message hidden, so the spinner shows alone until setMessage gives text.
        setMessage("")
    }

    fun setMessage(message: CharSequence?) {
        messageTv.text = message
        // Both null and empty hide the view, so no blank gap is left under the spinner.
        messageTv.visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun setMessage(messageId: Int) {
        setMessage(context.getText(messageId))
    }
}
