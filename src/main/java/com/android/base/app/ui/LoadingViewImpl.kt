/*
 * Holds at most one loading dialog and the main-thread handler for its timed dismissal. Showing
 * records when the dialog appeared. A timed dismiss waits out the rest of the minimum time. Every
 * show or dismiss cancels any pending timed dismissal. When the context supplier returns null,
 * showing and messages do nothing.
 */
package com.android.base.app.ui

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import com.app.base.widget.dialog.DialogManager

/**
 * The loading dialog and messages of one screen; [context] gives the screen's context when needed.
 */
internal class LoadingViewImpl(private val context: () -> Context?) : LoadingView {

    private var dialog: Dialog? = null
    /**
     * Uptime when the dialog was last shown, used to work out the remaining minimum time.
     */
    private var shownAt = 0L
    /**
     * The main looper makes the delayed dismissal run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun showLoadingDialog() = showLoadingDialog("")

    override fun showLoadingDialog(message: CharSequence) {
        // This cancels a pending timed dismissal so it cannot close the dialog shown now. Its
        // onDismiss is dropped.
        handler.removeCallbacksAndMessages(null)
        val current = dialog
        // A dialog that is already showing is kept, along with its original shownAt.
        if (current != null && current.isShowing) {
            return
        }
        val host = context() ?: return
        dialog = DialogManager.showLoadingDialog(host, message, false)
        shownAt = SystemClock.uptimeMillis()
    }

    override fun dismissLoadingDialog() {
        handler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
        dialog = null
    }

    override fun dismissLoadingDialog(minimumMills: Long, onDismiss: (() -> Unit)?) {
        val shown = dialog
        // For example, a minimum of 500 ms with the dialog shown 200 ms ago gives left = 300, so
        // the dismissal is posted after 300 ms.
        val left = minimumMills - (SystemClock.uptimeMillis() - shownAt)
        // With no dialog showing, or the minimum already passed, the dialog closes at once and
        // onDismiss still runs.
        if (shown == null || !shown.isShowing || left <= 0) {
            dismissLoadingDialog()
            onDismiss?.invoke()
            return
        }
        // Only the latest timed dismissal stays pending.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            dismissLoadingDialog()
            onDismiss?.invoke()
        }, left)
    }

    override fun showMessage(message: CharSequence) {
        val host = context() ?: return
        // Using the application context keeps the toast from holding on to the screen.
        Toast.makeText(host.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

}
