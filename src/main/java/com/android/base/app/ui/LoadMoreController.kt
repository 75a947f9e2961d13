package com.android.base.app.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Load-more of a list: a footer row after the list's rows starts loading the next page when it comes
 * into the list's layout (or the list scrolls while it is there), unless a load is running, there is no more data, or [canLoadMore] says no (for example
 * while the list refreshes). A failed load shows a footer that retries when clicked. With
 * [setAutoHiddenWhenNoMore] the footer disappears once there is no more data.
 */
class LoadMoreController internal constructor(
        private val canLoadMore: () -> Boolean,
        private val onLoadMore: () -> Unit
) {

    /**
     * True from tryLoadMore until loadCompleted or loadFailed; no second load starts while it is
     * true.
     */
    var isLoadingMore = false
        private set

    var hasMore = true
        private set

    /**
     * Blocks automatic loads; only retry, from a footer click, clears it.
     */
    private var failed = false
    private var autoHiddenWhenNoMore = false
    private var adapter: LoadMoreAdapter? = null

    fun setAutoHiddenWhenNoMore(autoHidden: Boolean) {
        autoHiddenWhenNoMore = autoHidden
        // If the adapter is already wrapped, the footer is updated at once.
        adapter?.updateFooter()
    }

    /** Ends the running load (if any); [hasMore] tells whether another page may follow. */
    fun loadCompleted(hasMore: Boolean) {
        isLoadingMore = false
        failed = false
        this.hasMore = hasMore
        adapter?.updateFooter()
    }

    /** Ends the running load as failed; the footer then offers a retry. */
    fun loadFailed() {
        isLoadingMore = false
        failed = true
        adapter?.updateFooter()
    }

    /** Wraps [adapter] with the footer row. */
    fun setUp(adapter: RecyclerView.Adapter<*>): RecyclerView.Adapter<*> {
        // Only the latest wrapper receives footer updates.
        return LoadMoreAdapter(adapter, this).also { this.adapter = it }
    }

    /**
     * Hidden only with auto-hide, no more data and no failure. A failure keeps the footer so the
     * retry stays clickable.
     */
    internal fun footerVisible(): Boolean = !(autoHiddenWhenNoMore && !hasMore && !failed)

    /**
     * Loading takes precedence over failure, and failure over no-more.
     */
    internal fun footerText(): CharSequence = when {
        isLoadingMore -> "正在加载..."
        failed -> "加载失败，点击重试"
        !hasMore -> "没有更多了"
        else -> "加载更多"
    }

    /** Starts a load when allowed; true when one started. */
    internal fun tryLoadMore(): Boolean {
        // canLoadMore is asked last, only when the controller's own state allows a load.
        if (isLoadingMore || failed || !hasMore || !canLoadMore()) {
            return false
        }
        // Set before onLoadMore so that a loadCompleted called synchronously inside it still ends
        // the load.
        isLoadingMore = true
        adapter?.updateFooter()
        onLoadMore()
        return true
    }

    internal fun retry() {
        if (failed) {
            // Cleared first because tryLoadMore refuses while failed. If tryLoadMore then
            // declines, a later attach or scroll can still load.
            failed = false
            tryLoadMore()
        }
    }

}

/**
 * The wrapped adapter's rows, then one footer row while the wrapped adapter has rows and the
 * controller shows a footer.
 */
internal class LoadMoreAdapter(
        wrapped: RecyclerView.Adapter<*>,
        private val controller: LoadMoreController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val inner = wrapped as RecyclerView.Adapter<RecyclerView.ViewHolder>

    private var footerShown = false
    private var footerView: TextView? = null

    init {
        // Computed before observing, so getItemCount is right from the first layout.
        footerShown = computeFooterShown()
        inner.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // A full change recomputes the footer without its own notification, because the
                // whole list is redrawn anyway.
                footerShown = computeFooterShown()
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(positionStart, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Positions in the wrapped list match here because the footer comes after all
                // rows. The footer is then added when the first rows arrive.
                notifyItemRangeInserted(positionStart, itemCount)
                updateFooter()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
                // Removing the last rows also removes the footer.
                updateFooter()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                for (i in 0 until itemCount) {
                    notifyItemMoved(fromPosition + i, toPosition + i)
                }
            }
        })
    }

    /**
     * An empty wrapped list has no footer, so it never triggers a load; the first page must come
     * from a refresh.
     */
    private fun computeFooterShown() = inner.itemCount > 0 && controller.footerVisible()

    /** Adds, removes or redraws the footer after a state change. */
    fun updateFooter() {
        val shown = computeFooterShown()
        val innerCount = inner.itemCount
        // footerShown only changes together with a notification, which keeps getItemCount in step
        // with what RecyclerView was told.
        if (shown != footerShown) {
            footerShown = shown
            // The footer's position is innerCount in both cases. Example: with 20 rows it is
            // inserted or removed at position 20.
            if (shown) notifyItemInserted(innerCount) else notifyItemRemoved(innerCount)
        } else if (shown) {
            // Only the text changes, so the bound view is updated directly without a notification.
            footerView?.text = controller.footerText()
        }
    }

    override fun getItemCount(): Int = inner.itemCount + if (footerShown) 1 else 0

    /**
     * A position at or past the wrapped count can only be the footer.
     */
    override fun getItemViewType(position: Int): Int =
            if (position >= inner.itemCount) FOOTER_TYPE else inner.getItemViewType(position)

    override fun getItemId(position: Int): Long =
            if (position >= inner.itemCount) RecyclerView.NO_ID else inner.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != FOOTER_TYPE) {
            return inner.onCreateViewHolder(parent, viewType)
        }
        val density = parent.resources.displayMetrics.density
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // The height is 48 dp: at density 3.0, 48 × 3 = 144 px.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
            // A click only acts after a failure; otherwise retry does nothing.
            setOnClickListener { controller.retry() }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == FOOTER_TYPE) {
            val view = holder.itemView as TextView
            // The last bound footer view is kept for text updates and the scroll check.
            footerView = view
            view.text = controller.footerText()
        } else {
            inner.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder.itemViewType == FOOTER_TYPE) {
            // The footer ignores payloads and rebinds fully.
            onBindViewHolder(holder, position)
        } else {
            inner.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == FOOTER_TYPE) {
            // the footer came into the list's layout: load after this layout pass
            holder.itemView.post { controller.tryLoadMore() }
        } else {
            inner.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Footer holders are never handed to the wrapped adapter.
        if (holder.itemViewType != FOOTER_TYPE) inner.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != FOOTER_TYPE) inner.onViewRecycled(holder)
    }

    /** A scroll that ends with the footer still in the layout (rows shorter than the list) loads too. */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val footer = footerView ?: return
            // The footer must still be a child of this list, not detached or recycled. The load is
            // posted for the same layout reason.
            if (footerShown && footer.parent === recyclerView) {
                recyclerView.post { controller.tryLoadMore() }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inner.onAttachedToRecyclerView(recyclerView)
        // Added once per attached list and removed on detach, so listeners don't pile up.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        inner.onDetachedFromRecyclerView(recyclerView)
    }

    companion object {
        /**
         * Must differ from every view type of the wrapped adapter, or its rows would be treated as
         * the footer.
         */
        private const val FOOTER_TYPE = Int.MIN_VALUE + 7
    }

}
