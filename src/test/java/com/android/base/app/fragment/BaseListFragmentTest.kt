/*
 * Tests paging, refresh and empty and error states of a list screen built on BaseListFragment.
 * PagedListFragment nests a RecyclerView in a StateLayout inside a SwipeRefreshLayout, each under
 * its base resource id. It makes a RowAdapter the data manager, wraps it in the load-more adapter
 * and starts a refresh. Each onStartLoad is logged as (isLoadingMore, page). The tests feed
 * results through handleListResultWithoutState or UIKit.handleListResult and trigger load-more by
 * scrolling the footer row into view. They then check the logged requests, row counts, the pager
 * and the StateLayout state. Robolectric runs no frames, so every layout pass is forced by hand.
 */
package com.android.base.app.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.app.ui.StateLayout
import com.android.base.app.ui.StateLayoutConfig
import com.android.base.app.ui.UIKit
import com.android.base.app.ui.handleListErrorWithoutState
import com.android.base.app.ui.handleListResultWithoutState
import com.app.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A list screen that records each load it is asked for: (isLoadingMore, page). */
class PagedListFragment : BaseListFragment() {

    /**
     * Holds one entry per load start. The Int is pager.currentPage when loading more, or
     * pager.pageStart on a refresh.
     */
    val requests = mutableListOf<Pair<Boolean, Int>>()
    lateinit var listAdapter: RowAdapter
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // -1 is MATCH_PARENT for both sides.
        recyclerView = RecyclerView(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        val stateLayout = StateLayout(context).apply {
            // The test's stateLayout getter finds this view by this id.
            id = R.id.base_state_layout
            addView(recyclerView)
        }
        return SwipeRefreshLayout(context).apply {
            id = R.id.base_refresh_layout
            addView(stateLayout)
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        listAdapter = RowAdapter(requireContext())
        // The adapter is set as the data manager before setupLoadMore wraps it. The wrapped
        // adapter adds one footer row, so 20 rows give an item count of 21.
        setDataManager(listAdapter)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = setupLoadMore(listAdapter)
        // With this set, the footer row goes away once there is no more data, so 45 rows give a
        // count of 45, not 46.
        loadMoreController.setAutoHiddenWhenNoMore(true)
        // Starts the first load at once, so right after attach the requests list is already
        // [(false, 1)].
        autoRefresh()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // After a first page of 20 rows, a load-more logs (true, 2). A refresh always logs (false,
        // 1).
        requests.add(isLoadingMore to if (isLoadingMore) pager.currentPage else pager.pageStart)
    }

    class RowAdapter(context: android.content.Context) : SimpleRecyclerAdapter<String>(context) {
        /**
         * Rows are 400 px tall, so the 800 px list shows two rows. A page of 20 therefore needs
         * scrolling before the footer binds.
         */
        override fun provideLayout(parent: ViewGroup, viewType: Int): Any =
                TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 400) }

        override fun bind(viewHolder: KtViewHolder, item: String) {
            (viewHolder.itemView as TextView).text = item
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseListFragmentTest {

    private val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
    private val fragment = PagedListFragment()

    /**
     * commitNow and idle run the fragment through onViewPrepared and its autoRefresh before any
     * test body starts.
     */
    init {
        val transaction = activity.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(activity.supportFragmentManager, transaction).addFragment(fragment)
        transaction.commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * For example, page(20, 20) gives "row 20" to "row 39".
     */
    private fun page(from: Int, size: Int) = (from until from + size).map { "row $it" }

    private val stateLayout get() = fragment.requireView().findViewById<StateLayout>(R.id.base_state_layout)

    /** A layout pass of the list (480 x 800, two rows), as the next frame does. */
    private fun layoutList() {
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        fragment.recyclerView.layout(0, 0, 480, 800)
        // Runs work posted during layout, such as footer callbacks.
        idle()
    }

    /** Lays the list out where it is, then scrolls to its end, which brings the footer in. */
    private fun scrollToEnd() {
        layoutList()
        // The last adapter position is the footer while it shows. The second layout pass binds it,
        // and that bind is what starts a load-more.
        fragment.recyclerView.scrollToPosition(fragment.recyclerView.adapter!!.itemCount - 1)
        layoutList()
    }

    @Test
    fun `refresh fills the first page, the footer loads the next pages until a short page`() {
        assertEquals(listOf(false to 1), fragment.requests)
        assertTrue(fragment.isRefreshing)
        // no load-more while the refresh runs
        scrollToEnd()
        // The footer bound while the refresh was running, but no load-more was logged.
        assertEquals(1, fragment.requests.size)

        fragment.handleListResultWithoutState(page(0, 20))
        assertFalse(fragment.isRefreshing)
        assertEquals(20, fragment.listAdapter.itemCount)
        assertEquals(21, fragment.recyclerView.adapter!!.itemCount) // the footer

        scrollToEnd()
        // The pager has moved on to page 2 after the first page.
        assertEquals(true to 2, fragment.requests.last())
        assertTrue(fragment.isLoadingMore)
        // a second footer bind while loading starts nothing
        scrollToEnd()
        assertEquals(2, fragment.requests.size)

        fragment.handleListResultWithoutState(page(20, 20))
        assertEquals(40, fragment.listAdapter.itemCount)
        // The second page is appended after the first, not put in its place.
        assertEquals("row 39", fragment.listAdapter.list[39])
        scrollToEnd()
        assertEquals(true to 3, fragment.requests.last())

        // A page of 5 after pages of 20 ends paging, as the next assertions show.
        fragment.handleListResultWithoutState(page(40, 5))
        assertFalse(fragment.isLoadingMore)
        assertEquals(45, fragment.listAdapter.itemCount)
        // short page: no more data, the footer is hidden and nothing more loads
        assertEquals(45, fragment.recyclerView.adapter!!.itemCount)
        scrollToEnd()
        assertEquals(3, fragment.requests.size)

        // a new refresh restarts from the first page and replaces the rows
        fragment.autoRefresh()
        assertEquals(false to 1, fragment.requests.last())
        fragment.handleListResultWithoutState(page(100, 20))
        assertEquals(20, fragment.listAdapter.itemCount)
        assertEquals("row 100", fragment.listAdapter.list[0])
        // After the refresh loads one page, the next page to request is 2.
        assertEquals(2, fragment.pager.currentPage)
    }

    @Test
    fun `an empty result shows the empty state, an error the error state whose action retries`() {
        // Gives the empty state a message and action text, so the test can find the message among
        // the visible texts.
        fragment.stateLayoutConfig.setStateMessage(StateLayoutConfig.EMPTY, "nothing here").setStateAction(StateLayoutConfig.EMPTY, "")
        UIKit.handleListResult(fragment, emptyList<String>())
        assertEquals(StateLayoutConfig.EMPTY, stateLayout.currentState)
        // While the empty state shows, the list view is hidden.
        assertEquals(View.GONE, fragment.recyclerView.visibility)
        assertTrue(textsOf(stateLayout).contains("nothing here"))

        fragment.autoRefresh()
        UIKit.handleListError(fragment, RuntimeException("boom"))
        assertFalse(fragment.isRefreshing)
        assertEquals(StateLayoutConfig.ERROR, stateLayout.currentState)
        val retry = buttonOf(stateLayout)
        assertEquals("重试", retry.text.toString())
        retry.performClick()
        // The three refresh requests come from the initial autoRefresh, the explicit one above and
        // the retry click. So retry starts again from page 1.
        assertEquals(listOf(false to 1, false to 1, false to 1), fragment.requests)

        UIKit.handleListResult(fragment, page(0, 3))
        assertEquals(StateLayoutConfig.CONTENT, stateLayout.currentState)
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
    }

    @Test
    fun `a failed load-more keeps the rows and retries the same page from the footer`() {
        fragment.handleListResultWithoutState(page(0, 20))
        scrollToEnd()
        assertEquals(true to 2, fragment.requests.last())

        // A failure during load-more ends loading but keeps the 20 rows. The StateLayout stays on
        // content, so only the footer shows the failure.
        fragment.handleListErrorWithoutState()
        assertFalse(fragment.isLoadingMore)
        assertEquals(20, fragment.listAdapter.itemCount)
        assertEquals(StateLayoutConfig.CONTENT, stateLayout.currentState)
        // the failed footer does not load again by itself
        scrollToEnd()
        // The footer in its failed state does not start a load when it binds again.
        assertEquals(2, fragment.requests.size)

        layoutList()
        // The footer row is found among the attached children by the failure text it shows.
        val rows = (0 until fragment.recyclerView.childCount).map { fragment.recyclerView.getChildAt(it) as TextView }
        val footer = rows.first { it.text.toString() == "加载失败，点击重试" }
        footer.performClick()
        // The retry asks for page 2 again, since the failed page did not move the pager on.
        assertEquals(true to 2, fragment.requests.last())
        assertEquals(3, fragment.requests.size)
    }

    /**
     * Collects visible TextView texts depth-first. Button is a TextView, so its branch must come
     * first to keep button labels out.
     */
    private fun textsOf(group: ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is Button -> emptyList()
            is TextView -> if (child.visibility == View.VISIBLE) listOf(child.text.toString()) else emptyList()
            is ViewGroup -> textsOf(child)
            else -> emptyList()
        }
    }

    /**
     * Returns the first Button found depth-first. When a nested group has none, first() throws,
     * and runCatching turns that into null so the search moves on. At the top level, no Button at
     * all throws.
     */
    private fun buttonOf(group: ViewGroup): Button = (0 until group.childCount).asSequence().mapNotNull {
        when (val child = group.getChildAt(it)) {
            is Button -> child
            is ViewGroup -> runCatching { buttonOf(child) }.getOrNull()
            else -> null
        }
    }.first()

}
