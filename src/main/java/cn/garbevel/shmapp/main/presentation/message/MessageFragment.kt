/*
 * Shows the user's messages in a paged list with a fixed empty-state text. The list itself comes
 * from the view model's messageList, which mirrors the puller. loadMessages only reports each
 * page's outcome through loadState. The two observers turn these into content or empty layouts and
 * into load-more or refresh completion. A refresh event from MainEventCenter restarts the puller
 * and marks the next list so it scrolls to the top. Row clicks go to mainNavigator.showPostComment
 * and avatar clicks to showProfile with the sender's id.
 */
package cn.garbevel.shmapp.main.presentation.message

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.NewMessageEvent
import cn.garbevel.shmapp.main.data.MESSAGE_PAGE_COUNT
import cn.garbevel.shmapp.main.data.MessageV2

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.ui.StateLayoutConfig
import com.android.base.interfaces.OnItemClickListener
import com.app.base.widget.recyclerview.ColorDividerDecoration

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class MessageFragment : Hilt_MessageFragment() {

    /**
     * Lazy, so the adapter, which needs an attached context, is first built in onViewPrepared.
     */
    private val messageAdapter by lazy { MessageAdapter(this) }

    private val viewModel: MessageViewModel by viewModels()

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var eventCenter: MainEventCenter

    // set when a refresh of the message list is requested
    private var isRefresh: Boolean = false
    /**
     * Observers are registered here with the fragment as owner. They therefore outlive view
     * recreation and are added once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    override fun provideLayout(): Int? {
        return R.layout.main_fragment_message
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // The adapter becomes the base list fragment's data manager and, wrapped by setupLoadMore,
        // the recycler's adapter.
        dataManager = messageAdapter

        // Listeners are assigned before the adapter is attached to the recycler, since the adapter
        // reads them at bind time.
        messageAdapter.onMessageClickListener = object : OnItemClickListener<MessageV2>() {
            override fun onClick(view: View, item: MessageV2) {
                mainNavigator.showPostComment(item)
            }
        }
        messageAdapter.onMessageAvatarClickListener = object : OnItemClickListener<MessageV2>() {
            override fun onClick(view: View, item: MessageV2) {
                mainNavigator.showProfile(item.FromUserId, "")
            }
        }
        requireView().findViewById<RecyclerView>(R.id.messageRv).layoutManager =
            LinearLayoutManager(requireContext())
        val colorDividerDecoration= ColorDividerDecoration(requireContext())
        colorDividerDecoration.setDraw(false,false,false,true)
         requireView().findViewById<RecyclerView>(R.id.messageRv).addItemDecoration(colorDividerDecoration)
        requireView().findViewById<RecyclerView>(R.id.messageRv).adapter =
            setupLoadMore(messageAdapter)
        stateLayoutConfig.setStateMessage(
            StateLayoutConfig.EMPTY,
            "目前暂无消息"
        )
        // Pull-to-refresh is off. Here list refreshes are driven by the isRefreshMessage event.
        setRefreshEnable(false)
    }

    private fun subscribeViewModel() {
        // A refresh request sets isRefresh before restarting the puller. The next non-empty list
        // then scrolls to the top instead of being saved as visited.
        mainEventCenter.isRefreshMessage.observe(this) {
            isRefresh = true
            viewModel.start()
        }
        viewModel.messageList.observe(this) { data ->
            Timber.d("show message list: ${data.size}")
            // An empty list shows the empty layout without being submitted, so the adapter keeps
            // its previous rows.
            if (data.isEmpty()) {
                showEmptyLayout()
            } else {
                messageAdapter.submitList(data)
                showContentLayout()
                // Only lists arriving outside a load-more or refresh settle the load-more footer.
                // For example, a list of MESSAGE_PAGE_COUNT or more items allows further loading,
                // and a shorter one ends it.
                if (!isLoadingMore && !isRefreshing) {
                    loadMoreCompleted(data.size >= MESSAGE_PAGE_COUNT)
                }
                // While visible and not refreshing, the newest row is saved as visited. Otherwise
                // the list is scrolled back to the top.
                if (isVisible && !isRefresh) {
                    saveLatestVisitedMessage()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.messageRv)?.scrollToPosition(0)
                }
            }
            // Cleared after every emission, empty or not, so the flag covers only the first list
            // after a refresh request.
            isRefresh = false
        }
        // Outcomes during a load-more update the footer. Any other outcome, failed or not, just
        // ends the refresh.
        viewModel.loadState.observe(this) { data ->
            if (isLoadingMore) {
                if (data.loadFailed) {
                    loadMoreFailed()
                } else {
                    loadMoreCompleted(data.hasMore)
                }
            } else {
                refreshCompleted()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports the messages as visited to the event center.
        eventCenter.setNewMessageEvent(NewMessageEvent.MessageVisited)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            saveLatestVisitedMessage()
            viewModel.start()
        } else {
            viewModel.stop()
        }
    }

    private fun saveLatestVisitedMessage() {
        // Passes the first adapter row, or null when the list is empty.
        viewModel.saveLatestVisitedMessage(messageAdapter.list.firstOrNull())
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // With no rows the maximum is null and 0 is sent, the same value a refresh uses.
        if (isLoadingMore) {
            // The next page follows the highest sequence id already held, as the puller's paging does.
            viewModel.loadMessages(messageAdapter.list.maxOfOrNull { it.SeqId }?.toLong() ?: 0L)
        } else {
            viewModel.loadMessages(0)
        }
    }

}
