package com.android.base.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.base.data.Resource

/**
 * Screen helpers: Resource streams with a loading dialog, and list results into a
 * [RefreshListLayout].
 */
object UIKit {

    /**
     * Observes [data] with [host] as lifecycle owner. Loading shows the host's loading dialog (when
     * forceLoading); an error dismisses it and goes to onError or is shown as a message; a success
     * dismisses it and runs onSuccess and onSuccessWithData.
     */
    @JvmStatic
    fun <T> handleLiveData(host: Fragment, data: LiveData<Resource<T>>, handler: ResourceHandlerBuilder<T>.() -> Unit) {
        val builder = ResourceHandlerBuilder<T>().apply(handler)
        // A host that is not a LoadingView gets no dialog and no messages, but the callbacks still
        // run.
        val loadingView = host as? LoadingView
        data.observe(host, Observer { resource ->
            when {
                // A null value is ignored.
                resource == null -> Unit
                // With forceLoading false, a loading state shows nothing.
                resource.isLoading -> if (builder.forceLoading) loadingView?.showLoadingDialog(builder.loadingMessage)
                resource.isError -> {
                    loadingView?.dismissLoadingDialog()
                    // An error without a cause gets a substitute, so onError never receives null.
                    val error = resource.error() ?: IllegalStateException("error without a cause")
                    val onError = builder.onError
                    if (onError != null) {
                        onError(error)
                    } else {
                        loadingView?.showMessage(errorMessage(error))
                    }
                }
                resource.isSuccess -> {
                    // Dismissed before the callbacks run, so they can open their own dialogs.
                    loadingView?.dismissLoadingDialog()
                    builder.onSuccess?.invoke()
                    @Suppress("UNCHECKED_CAST")
                    builder.onSuccessWithData?.invoke(resource.get() as T)
                }
            }
        })
    }

    /** Shows the loading state when the list has nothing to show yet and no refresh is visible. */
    @JvmStatic
    fun showLoadingIfEmpty(host: RefreshListLayout<*>) {
        // Only an empty list shows the loading state. During a refresh the spinner shows progress
        // and the content stays.
        if (host.isEmpty && !host.isRefreshing) {
            host.showLoadingLayout()
        }
    }

    /** Ends the running load as failed; an empty list shows the error state. */
    @JvmStatic
    fun handleListError(host: RefreshListLayout<*>, @Suppress("UNUSED_PARAMETER") throwable: Throwable?) {
        // The load is ended first. A list that still has rows keeps its content on error, and the
        // throwable is not used.
        host.handleListErrorWithoutState()
        if (host.isEmpty) {
            host.showErrorLayout()
        }
    }

    /** Puts the page into the list and shows the empty state or the content. */
    @JvmStatic
    fun <T> handleListResult(host: RefreshListLayout<in T>, list: List<T>?) {
        // The page is put in before isEmpty is read, so the state reflects the new page.
        host.handleListResultWithoutState(list)
        if (host.isEmpty) {
            host.showEmptyLayout()
        } else {
            host.showContentLayout()
        }
    }

    /**
     * A null or blank message falls back to the default text.
     */
    internal fun errorMessage(error: Throwable): CharSequence =
            error.message?.takeIf { it.isNotBlank() } ?: "操作失败"

}

/**
 * Puts a loaded page into the list without touching the state layout: a load-more appends it, any
 * other load replaces the list. The pager advances, the refresh ends, and load-more goes on while
 * pages are full.
 */
fun <T> RefreshListLayout<in T>.handleListResultWithoutState(list: List<T>?) {
    // A null list counts as a page of 0.
    val size = list?.size ?: 0
    if (isLoadingMore) {
        // An empty page appends nothing, but the pager still hears of it with size 0.
        if (!list.isNullOrEmpty()) {
            addData(list)
        }
        pager.onPageAppended(size)
    } else {
        // On a refresh, a null list clears the rows.
        replaceData(list ?: emptyList())
        pager.onPageRefreshed(size)
        refreshCompleted()
    }
    // Runs on both paths, so any running load-more ends. Whether load-more continues is left to
    // pager.hasMore for this page's size.
    loadMoreCompleted(pager.hasMore(size))
}

/** Ends the running load as failed without touching the state layout. */
fun RefreshListLayout<*>.handleListErrorWithoutState() {
    // Which load failed is told by isLoadingMore, as for results.
    if (isLoadingMore) {
        loadMoreFailed()
    } else {
        refreshCompleted()
    }
}

/** Loading, error and success of a list resource, with the state layout. */
fun <T> RefreshListLayout<in T>.handleListState(resource: Resource<out List<T>>) {
    when {
        // A resource in none of the three states does nothing.
        resource.isLoading -> UIKit.showLoadingIfEmpty(this)
        resource.isError -> UIKit.handleListError(this, resource.error())
        resource.isSuccess -> UIKit.handleListResult(this, resource.get())
    }
}

/** As [UIKit.handleLiveData], for this fragment. */
fun <T> Fragment.handleLiveData(data: LiveData<Resource<T>>, handler: ResourceHandlerBuilder<T>.() -> Unit) {
    UIKit.handleLiveData(this, data, handler)
}

/**
 * Keeps the loading dialog of this fragment up for a short minimum time (so it does not just flash),
 * then dismisses it and runs [onDismiss].
 */
fun Fragment.dismissLoadingDialogDelayed(onDismiss: () -> Unit) {
    val loadingView = this as? LoadingView
    // Without a LoadingView there is no dialog to wait for, so onDismiss runs at once.
    if (loadingView == null) {
        onDismiss()
        return
    }
    loadingView.dismissLoadingDialog(MINIMUM_LOADING_MILLS, onDismiss)
}

/**
 * 500 ms minimum time the dialog stays up.
 */
private const val MINIMUM_LOADING_MILLS = 500L
