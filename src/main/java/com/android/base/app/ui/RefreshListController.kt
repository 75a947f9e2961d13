package com.android.base.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.foundation.adapter.DataManager
import com.app.base.R

/**
 * The state of a paged list screen, shared by the list fragment bases: the pull-to-refresh view
 * (id base_refresh_layout, optional), the [StateLayout] (id base_state_layout, optional), load-more,
 * the [Pager] and the [DataManager] that holds the rows.
 *
 * A refresh (pulled, or [autoRefresh]) and a load-more both call [onStartLoad]; the screen tells
 * which one runs by [isRefreshing] / [isLoadingMore]. A load-more never starts during a refresh.
 */
class RefreshListController(
        private val onStartLoad: () -> Unit,
        private val onRetry: (state: Int) -> Unit
) {

    /**
     * Null until setUpViews runs, and it stays null when the layout has no base_refresh_layout, so
     * every use is null-safe.
     */
    private var refreshLayout: SwipeRefreshLayout? = null
    private var stateLayout: StateLayout? = null
    /**
     * Kept apart from the view so that a setRefreshEnable call made before setUpViews still
     * applies once the view is found.
     */
    private var refreshEnable = true

    var isRefreshing = false
        private set

    var dataManager: DataManager<*>? = null

    val pager = Pager()

    val stateLayoutConfig = StateLayoutConfig { stateLayout?.refresh() }

    /**
     * Load-more is refused while a refresh runs, so the two loads never overlap.
     */
    val loadMoreController = LoadMoreController(canLoadMore = { !isRefreshing }, onLoadMore = onStartLoad)

    val isLoadingMore: Boolean
        get() = loadMoreController.isLoadingMore

    /** Finds the refresh and state views in the screen's layout. */
    fun setUpViews(view: View) {
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.base_refresh_layout)?.apply {
            isEnabled = refreshEnable
            setOnRefreshListener { onPulled() }
        }
        stateLayout = view.findViewById<StateLayout>(R.id.base_state_layout)?.apply {
            config = stateLayoutConfig
            onRetry = { state -> this@RefreshListController.onRetry(state) }
        }
    }

    private fun onPulled() {
        // A pull during a load-more starts nothing and hides its own spinner. A pull during a
        // refresh leaves the spinner, because the spinner belongs to that refresh.
        if (isRefreshing || isLoadingMore) {
            // one load at a time: the running one decides the list
            if (!isRefreshing) refreshLayout?.isRefreshing = false
            return
        }
        isRefreshing = true
        onStartLoad()
    }

    fun autoRefresh() {
        if (isRefreshing) {
            return
        }
        // Ending the load-more first turns isLoadingMore false. The result of this load is then
        // taken as a refresh, and the list is replaced instead of appended to.
        if (isLoadingMore) {
            // the refresh replaces whatever the running load-more would append
            loadMoreController.loadCompleted(loadMoreController.hasMore)
        }
        isRefreshing = true
        refreshLayout?.isRefreshing = true
        onStartLoad()
    }

    /**
     * Also stops the spinner of a refresh that was started by pulling.
     */
    fun refreshCompleted() {
        isRefreshing = false
        refreshLayout?.isRefreshing = false
    }

    fun setRefreshEnable(enable: Boolean) {
        refreshEnable = enable
        refreshLayout?.isEnabled = enable
    }

    fun setupLoadMore(adapter: RecyclerView.Adapter<*>): RecyclerView.Adapter<*> = loadMoreController.setUp(adapter)

    fun loadMoreCompleted(hasMore: Boolean) = loadMoreController.loadCompleted(hasMore)

    fun loadMoreFailed() = loadMoreController.loadFailed()

    /**
     * With no dataManager the list counts as empty, so the empty, loading and error states can
     * still show.
     */
    fun isEmpty(): Boolean = dataManager?.isEmpty ?: true

    /**
     * Does nothing while dataManager is null.
     */
    @Suppress("UNCHECKED_CAST")
    fun replaceData(data: List<*>) {
        (dataManager as DataManager<Any?>?)?.replaceAll(data)
    }

    /**
     * Does nothing while dataManager is null.
     */
    @Suppress("UNCHECKED_CAST")
    fun addData(data: List<*>) {
        (dataManager as DataManager<Any?>?)?.addItems(data)
    }

    fun showState(state: Int) {
        stateLayout?.show(state)
    }

}
