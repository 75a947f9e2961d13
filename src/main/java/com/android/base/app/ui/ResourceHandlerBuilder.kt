package com.android.base.app.ui

/**
 * How handleLiveData treats a [com.android.base.data.Resource] stream: the loading dialog
 * ([forceLoading], [loadingMessage]) and what runs on success or error. An error without [onError]
 * is shown as a message.
 */
class ResourceHandlerBuilder<T> {

    /**
     * Text of the loading dialog; empty by default.
     */
    var loadingMessage: CharSequence = ""

    /** Whether a loading dialog is shown while the resource loads. */
    var forceLoading: Boolean = true

    /**
     * Runs before onSuccessWithData; both run when both are set.
     */
    var onSuccess: (() -> Unit)? = null

    var onSuccessWithData: ((T) -> Unit)? = null

    /**
     * When set, replaces the default error message shown by the host.
     */
    var onError: ((Throwable) -> Unit)? = null

}
