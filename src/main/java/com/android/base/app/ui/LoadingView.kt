package com.android.base.app.ui

/**
 * A screen that can show a loading dialog and short messages.
 */
interface LoadingView {

    fun showLoadingDialog()

    fun showLoadingDialog(message: CharSequence)

    /**
     * Dismisses at once; the timed overload enforces a minimum display time.
     */
    fun dismissLoadingDialog()

    /** Dismisses the dialog once it has been up for at least [minimumMills], then runs [onDismiss]. */
    fun dismissLoadingDialog(minimumMills: Long, onDismiss: (() -> Unit)?)

    fun showMessage(message: CharSequence)

}
