/*
 * Shows a feed of posts with a group row at the top in a RecyclerView, and keeps that list in step
 * with paging loads, view-model LiveData and app-wide MainEventCenter events. onCreate registers
 * all observers, and onViewPrepared then wires the views, registers item binders on the adapter
 * and starts a refresh. A publish event inserts a pending post and uploads it. The upload result
 * updates that post and refreshes the feed. Binder callbacks send each user action on a post or
 * group either to the view model or to MainNavigator. Position 0 of the adapter is treated as the
 * group row throughout.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainFragment
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostItemBinder
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostOperationCallback
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.common.isLocalPostId
import cn.garbevel.shmapp.main.data.GroupListData
import com.android.base.app.ui.handleListErrorWithoutState
import com.android.base.app.ui.handleListResultWithoutState
import com.android.base.app.ui.handleLiveData
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.Tag
import com.app.base.debug.Debug
import com.app.base.widget.AppTitleLayout
import com.pedromassango.doubleclick.setOnDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects the lateinit collaborators below during attach, so they are ready before onCreate
 * reads mainEventCenter and postMapper.
 */
@AndroidEntryPoint
class FeedFragment : Hilt_FeedFragment(), MainFragment.MainFragmentChild {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var groupItemBinder: GroupItemBinder

    @Inject
    lateinit var postMapper: PostMapper

    /**
     * Records the publish type of the latest publishing event; only the value 3 leads to a pending
     * post and an upload.
     */
    var publishType = 0

    private val viewModel: FeedViewModule by viewModels()
    /**
     * Built lazily because requireContext() needs the fragment attached; the first access happens
     * in setUpList or in an observer.
     */
    private val feedAdapter: FeedAdapter by lazy {
        FeedAdapter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    override fun provideLayout(): Int? {
        return R.layout.main_fragment_feed_list
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpViews()
        setUpList()
        autoRefresh()
    }

    /**
     * A double tap on the title scrolls the list back to the top, the apply link is drawn
     * underlined, and both create entries open the same group-create page.
     */
    private fun setUpViews() {
        (requireView().findViewById(R.id.feedAtl) as AppTitleLayout).setOnDoubleClickListener{
            requireView().findViewById<RecyclerView>(R.id.feedRvList).smoothScrollToPosition(0)
        }
        requireView().findViewById<TextView>(R.id.feedTvApplyGroup).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.feedTvApplyGroup).setOnClickListener {
            mainNavigator.showGroupApplyPage()
        }
        requireView().findViewById<TextView>(R.id.moreFeedTvCreateGroup).setOnClickListener {
            mainNavigator.showGroupCreatePage()
        }
        requireView().findViewById<TextView>(R.id.moreFeedTvCreate).setOnClickListener {
            mainNavigator.showGroupCreatePage()
        }
        requireView().findViewById<TextView>(R.id.moreFeedTvAllGroup).setOnClickListener {
            mainNavigator.showGroupAllPage()
        }
    }

    /**
     * Binders are matched by item class, so GroupListData items use groupItemBinder and PostVO
     * items use postItemBinder; each binder's callback is installed here, before the list is
     * shown.
     */
    private fun setUpList() {
        feedAdapter.register(GroupListData::class.java, groupItemBinder)
        groupItemBinder.installCallback(newGroupCallback())
        feedAdapter.register(PostVO::class.java, postItemBinder)
        postItemBinder.setIsMultiFeed(true)
        postItemBinder.installCallback(newFeedCallback())
        // The RecyclerView receives the wrapper returned by setupLoadMore, not feedAdapter itself,
        // so the load-more footer sits around the feed items.
        setDataManager(feedAdapter)
        (requireView().findViewById(R.id.feedRvList) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (requireView().findViewById(R.id.feedRvList) as RecyclerView).adapter = setupLoadMore(feedAdapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(false)
    }

    /**
     * A load-more request asks for pager.currentPage and a refresh asks for pager.pageStart, both
     * with pager.pageSize.
     */
    override fun onStartLoad() {
        val disposable = if (isLoadingMore) {
            viewModel.loadPostList(pager.currentPage, pager.pageSize)
        } else {
            viewModel.loadPostList(pager.pageStart, pager.pageSize)
        }
        autoDispose(disposable).subscribe({ data ->
            if (isLoadingMore) {
                groupItemBinder.setFeedIsEmpty(false)
                feedAdapter.notifyItemChanged(0)
            } else {
                if (data == null || data.isEmpty()) {
                    groupItemBinder.setFeedIsEmpty(true)
                    feedAdapter.notifyItemChanged(0)
                } else {
                    groupItemBinder.setFeedIsEmpty(false)
                    feedAdapter.notifyItemChanged(0)
                }
            }
            // The page is handed to the base list handling in both branches; failures go first to
            // errorHandler and then to the list's error handling.
            handleListResultWithoutState(data)
        }, { error ->
            errorHandler.handleError(error)
            handleListErrorWithoutState()
        })
        // Groups are reloaded only on a refresh, so paging further down does not refetch them.
        if (!isLoadingMore) {
            viewModel.refreshGroup()
        }
    }

    /**
     * Observers are bound to the fragment lifecycle, not the view's, and their bodies call
     * requireView(), so they expect a view to exist when they fire.
     */
    private fun subscribeViewModel() {
        mainEventCenter.publishingPostEvent.observe(this) { data ->
            Debug.ifOpenLog {
                Timber.d("publishingPostEvent publish data = $data")
            }
            publishType = data.publishType
            // The post is tagged "FEED_EVENT" so that later expand or fold events from this module
            // match it, and it is inserted as pending before the upload starts.
            if (publishType == 3) {
                //上传帖子
                val postVO = postMapper.buildPostVO("FEED_EVENT", data, viewModel.appDataSource.user())
                feedAdapter.addPendingPost(postVO)
                // On the view's scope, so a view destroyed within the delay cancels the scroll.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(250)
                    // Position 1 is the first item below the group row.
                    requireView().findViewById<RecyclerView>(R.id.feedRvList).smoothScrollToPosition(1)
                }
                publishType = data.publishType
                viewModel.uploadPost(data.groupId, postVO)
            }
        }
        viewModel.uploadPostState.observe(this) { data ->
            Debug.ifOpenLog {
                Timber.d("publishingPostEvent uploadPostState data = ")
            }
            // Only state 1 copies expand state into the binder; every state still updates the
            // pending post, scrolls to the top after 300 ms and triggers a full refresh.
            if (data.state == 1){
                postItemBinder.syncExpandState(data)
            }
            feedAdapter.updatePendingPostState(data)
            // On the view's scope, so a view destroyed within the delay cancels the scroll.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                requireView().findViewById<RecyclerView>(R.id.feedRvList)?.smoothScrollToPosition(0)
            }
            autoRefresh()
        }
        // Only events tagged "FEED_EVENT" are handled; events from other modules are ignored here.
        mainEventCenter.postExpandOrFoldEvent.observe(this) { event ->
            if (event.flag == "FEED_EVENT") {
                // A local id is looked up through the posts' localId. The expanded state is then
                // stored under both the local id and the post's id, so the post keeps that state
                // under either id. If no post matches, no state is stored but the adapter still
                // toggles.
                if (isLocalPostId(event.postId)) {
                    val matchedPost = feedAdapter.list.asSequence()
                            .filterIsInstance<PostVO>()
                            .firstOrNull { it.localId == event.postId }
                    if (matchedPost != null) {
                        postItemBinder.setPostTextExpandingState(event.postId, event.expand)
                        postItemBinder.setPostTextExpandingState(matchedPost.id, event.expand)
                    }
                } else {
                    postItemBinder.setPostTextExpandingState(event.postId, event.expand)
                }
                feedAdapter.expandOrFoldPost(event.postId)
            }
        }
        // "POINT_EVENT" only redraws the group row, "FEED_EVENT" is ignored, and any other value,
        // including null, triggers a full refresh.
        mainEventCenter.refreshPostEvent.observe(this) {
            if ("POINT_EVENT" == it) {
                feedAdapter.notifyItemChanged(0)
            }else if ("FEED_EVENT" != it) {
                autoRefresh()
            }
        }
        mainEventCenter.refreshPostData.observe(this) {
            // Null values are skipped; otherwise the matching pending post's state is updated in
            // place.
            Lang.ifNonNull(it) {
                feedAdapter.updatePendingPostState(this)
            }
        }
        mainEventCenter.deletePostData.observe(this) {
            Lang.ifNonNull(it) {
                feedAdapter.remove(this)
            }
        }
        // With no group infos the list is hidden and an empty layout is shown. A user whose
        // ApplyNum is above 0 sees the apply section plus a badge read from "feed_is_show_point",
        // which defaults to false. The group row is replaced in every case.
        viewModel.groupList.observe(this) {
            if (it.infos.isNullOrEmpty()) {
                 requireView().findViewById<ConstraintLayout>(R.id.moreFeedConLyNoFeed).visible()
                 requireView().findViewById<RecyclerView>(R.id.feedRvList).gone()
                if (AppContext.appDataSource().user().ApplyNum > 0) {
                    requireView().findViewById<LinearLayout>(R.id.moreFeedLinApply).visible()
                    requireView().findViewById<LinearLayout>(R.id.moreFeedLinNoGroup).gone()
                    requireView().findViewById<TextView>(R.id.moreFeedTvCreate).visible()
                    val isShowPoint = AppContext.storageManager().userStorage().getBoolean("feed_is_show_point",false)
                    if (isShowPoint) {
                        requireView().findViewById<View>(R.id.moreFeedItemBadge).visible()
                    }else{
                        requireView().findViewById<View>(R.id.moreFeedItemBadge).gone()
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.moreFeedLinApply).gone()
                    requireView().findViewById<LinearLayout>(R.id.moreFeedLinNoGroup).visible()
                    requireView().findViewById<TextView>(R.id.moreFeedTvCreate).gone()
                    requireView().findViewById<View>(R.id.moreFeedItemBadge).gone()
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.moreFeedConLyNoFeed).gone()
                requireView().findViewById<RecyclerView>(R.id.feedRvList).visible()
            }
            feedAdapter.replaceGroup(it)
        }
        // This observer can only show the empty layout; hiding it again is left to the groupList
        // observer.
        viewModel.groupApplyList.observe(this) {
            if (it.infos.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.moreFeedConLyNoFeed).visible()
                requireView().findViewById<RecyclerView>(R.id.feedRvList).gone()
            }
        }
        viewModel.reportState.observe(this) { state ->
            if (state.isSuccess) {
                showMessage("举报该内容成功, 已通知管理员")
            }
        }
        // forceLoading is false, and on success the returned data goes to feedAdapter.blockUser to
        // update the list.
        handleLiveData(viewModel.blockUserState) {
            forceLoading = false
            onSuccessWithData = {
                feedAdapter.blockUser(it)
            }
        }
    }

    /**
     * checkAllGroups clears the stored badge flag and posts "POINT_EVENT", which the observer
     * above turns into a redraw of item 0 before the all-groups page opens.
     */
    private fun newGroupCallback(): GroupItemBinder.GroupOperationCallback {
        return object : GroupItemBinder.GroupOperationCallback {
            override fun checkAllGroups() {
                mainEventCenter.setRefreshPostEvent("POINT_EVENT")
                AppContext.storageManager().userStorage().putBoolean("feed_is_show_point", false)
                mainNavigator.showGroupAllPage()
            }

            override fun selectGroup(position: Int,info: GroupInfo) {
                mainNavigator.showGroupHomePage(info)
            }

            override fun selectCreateGroup() {
                mainNavigator.showGroupCreatePage()
            }

            override fun lookApplyGroup() {
                mainNavigator.showGroupApplyPage()
            }

            override fun createGroup() {
                mainNavigator.showGroupCreatePage()
            }

        }
    }

    /**
     * moduleFlag "FEED_EVENT" is the tag the expand, fold and refresh observers filter on.
     */
    private fun newFeedCallback(): PostOperationCallback {
        return object : PostOperationCallback{
            override val moduleFlag: String = "FEED_EVENT"

            /**
             * Retrying reuses the same PostVO, so the upload-state observer updates the existing
             * pending entry.
             */
            override fun retryPublishPost(item: PostVO) {
                viewModel.uploadPost(item.groupId, item)
            }

            /**
             * The item is removed at once, without waiting for the delete result.
             */
            override fun deletePost(item: PostVO) {
                viewModel.deletePost(item.id)
                feedAdapter.remove(item)
            }

            /**
             * The item is removed and the publish page opened only after the delete succeeds; the
             * raw tag's skipType is set to 3 before the edit info is built.
             */
            override fun deleteAndEditPost(item: PostVO) {
                this@FeedFragment.handleLiveData(viewModel.deletePost(item.id)) { onSuccess = {
                    feedAdapter.remove(item)
                    item.rawTag?.skipType = 3
                    mainNavigator.showPublishPage(postMapper.toEditPostInfo(item))
                } }
            }

            override fun likeOrDislikePost(item: PostVO) {
                viewModel.likeOrDislikePost(item.hasLike, item.id, item.userId)
            }

            /**
             * Blocking and reporting both send the post id with the current user's mid.
             */
            override fun blockPostOfUser(item: PostVO) {
                viewModel.blackUser(item.id, AppContext.appDataSource().user().mid)
            }

            override fun reportPostOfUser(item: PostVO) {
                viewModel.reportPost(item.id, AppContext.appDataSource().user().mid)
            }

            override fun showImageLocation(item: PostVO) {
                // The dialog is shown on the activity's fragment manager under the tag "bottom".
                ImageLocationDialog(requireActivity(), item).show(requireActivity().supportFragmentManager, "bottom")
            }

            override fun showActivityDetail(tag: Tag) {
                mainNavigator.showActivityDetailPage(tag.id, tag.groupId, tag.type, tag.reId, 3)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10019 with RESULT_OK is handled: groups are reloaded, and the created
        // group's home page opens when the "group_create_info" extra is present.
        if (requestCode == 10019 && resultCode == Activity.RESULT_OK){
            viewModel.refreshGroup()
            val groupInfo = data?.getParcelableExtra<GroupInfo>("group_create_info")
            if (groupInfo != null){
                mainNavigator.showGroupHomePage(groupInfo)
            }
        }
    }
}
