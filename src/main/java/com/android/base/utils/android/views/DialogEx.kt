/*
 * Fluent Dialog setters that return the same dialog for chaining.
 */
package com.android.base.utils.android.views

import android.app.Dialog

fun Dialog.notCancelable(): Dialog {
    setCancelable(false)

    return this
}

fun Dialog.onDismiss(action:() -> Unit): Dialog {
    setOnDismissListener { action() }

    return this
}
