/*
 * Shows one group's home screen: a list with the group's activity header at row 0 and paged posts
 * below it, under a toolbar that fades in as the list scrolls. onCreate subscribes observers on
 * the view model and event center before any view exists. onViewPrepared then wires views,
 * registers binders, builds the menu and requests group info. onStartLoad fetches either the whole
 * first page (header data plus posts at cursor 0) or the next page (cursor 1). setAlpha, initMenu
 * and the scroll listener share mAlpha, userId and settingItem to decide which settings control is
 * visible.
 */
package cn.garbevel.shmapp.main.presentation.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.ExpandOrFoldEvent
import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostItemBinder
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostOperationCallback
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.common.isLocalPostId
import cn.garbevel.shmapp.main.data.ActivityList
import cn.garbevel.shmapp.main.data.GroupApplyCount
import cn.garbevel.shmapp.main.data.GroupUserData
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.app.ui.handleListErrorWithoutState
import com.android.base.app.ui.handleListResultWithoutState
import com.android.base.app.ui.handleLiveData
import com.android.base.data.Resource
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.setClickFeedback
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.pedromassango.doubleclick.setOnDoubleClickListener

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_fragment_group_home.*

import timber.log.Timber

@AndroidEntryPoint
class GroupHomeFragment : Hilt_GroupHomeFragment() {
    /**
     * Starts at -1, outside the 0..255 range, so the first setAlpha(0) call is never skipped by
     * the equality check.
     */
    private var mAlpha = -1
    /**
     * May be null; every load and info request below is then skipped through ?.let.
     */
    internal val groupTag by nullableFragmentArgument<GroupTag>("group_tag_key")

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var activityItemBinder: GroupActivityItemBinder

    @Inject
    lateinit var postMapper: PostMapper

    /**
     * Filled in onViewPrepared and compared with the tag's ownerId in setAlpha to tell whether the
     * current user owns the group.
     */
    private var userId = ""

    internal val groupAdapter: GroupFeedAdapter by lazy {
        GroupFeedAdapter(
            requireContext()
        )
    }

    internal val viewModel: FeedViewModule by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Created in initMenu; setAlpha reads it, so initMenu has to run before the first setAlpha
     * call.
     */
    internal lateinit var settingItem: MenuItem
    /**
     * While this stays null, setAlpha gives the menu item a null title.
     */
    internal var mGroupInfo: GroupInfo? = null

    @Inject
    lateinit var groupEventCenter: MainEventCenter
    override fun provideLayout(): Int {
        return R.layout.main_fragment_group_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here with the fragment itself as lifecycle owner, so they are
        // in place before the first load starts.
        subscribeViewModel()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpViews()
        setUpList()
        initMenu()
        userId = AppContext.appDataSource().user().id
        groupTag?.groupId?.let {
            viewModel.getGroupInfo(it)
        }
        //设置标题
        groupAtl.setTitle(groupTag?.name)
        // Must come after initMenu, which creates settingItem. For an owner, it hides the menu
        // item that initMenu showed and leaves only the floating settings icon.
        setAlpha(0)
    }
    /**
     * Above 50, the back icon and the menu title are hidden. An owner then gets the toolbar menu
     * item in place of the floating icon, while a non-owner gets neither control. For example,
     * alpha 51 hides the back icon, blanks the title and, for the owner, hides groupHomeIvSet and
     * shows settingItem. The toolbar's opacity is mAlpha/255, so 128 gives about 0.5.
     */
    fun setAlpha(alpha: Int) {
        Timber.d("setAlpha "+alpha)
        // onScrolled fires often, so repeated values return early and leave the views untouched.
        if (alpha == mAlpha) {
            return
        }
        mAlpha = alpha
        val mSettingPressable: Boolean
        if (alpha > 50) {
            groupHomeIvBack.gone()
            settingItem.title = ""
            mSettingPressable = false
        } else {
            groupHomeIvBack.visible()
            settingItem.title = mGroupInfo?.name
            mSettingPressable = true
        }
        if (userId == groupTag?.ownerId) {
            if (mSettingPressable) {
                groupHomeIvSet.visible()
                settingItem.isVisible = false
            } else {
                groupHomeIvSet.gone()
                settingItem.isVisible = true
            }
        } else {
            //自己不是创始人
            groupHomeIvSet.gone()
            settingItem.isVisible = false
        }

        //mAlpha [0-255]
        groupAtl.alpha=mAlpha/255f
    }
    private fun setUpViews() {
        groupIvPublish.setClickFeedback()
        groupIvPublish.setOnClickListener {
            mNavigator.showPublishPage()
        }
        groupAtl.setOnDoubleClickListener{
            groupFeedRvList.smoothScrollToPosition(0)
        }
        groupAtl.setOnNavigationOnClickListener {
            handleBackPress()
        }
        groupHomeIvSet.setOnClickListener(GroupSetClickListener(this))
        groupFeedRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                // Any position past 0 means the header row has scrolled off, so the toolbar is
                // made fully opaque.
                if (firstVisibleItemPosition > 0) {
                    //完全不透明
                    setAlpha(255)
                } else {
                    val firstVisibleView =
                        layoutManager.findViewByPosition(
                            firstVisibleItemPosition
                        )!!
                    val top = firstVisibleView.top
                    // Opacity grows linearly over the first 60dp of scroll. If 60dp were 180px, a
                    // header top of -90 would give 255 × 0.5 = 127.
                    if (-top >= Sizes.dpToPx(60)) {
                        setAlpha(255)
                    } else {
                        //为0时完全透明
                        val alpha = (255f * (-top.toFloat() / Sizes.dpToPx(60))).toInt()
                        // A positive top, with the header below the list's edge, makes the result
                        // negative, so it is clamped to 0.
                        setAlpha(alpha.coerceAtLeast(0))
                    }
                }
            }
        })
    }

    private fun initMenu() {
        // The item starts hidden with an empty title. Its visibility is then decided by ownership
        // below, and its title later by setAlpha.
        settingItem = groupAtl.menu.add("")
            .setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.icon_set_black))
            .alwaysShow()
            .onMenuItemClick(GroupSetMenuItemListener(this))
            .setVisible(false)
        if (appDataSource.user().id == groupTag?.ownerId) {
            groupHomeIvSet.visible()
            settingItem.isVisible = true
        } else {
            groupHomeIvSet.gone()
            settingItem.isVisible = false
        }
    }

    private fun setUpList() {

        // Rows are drawn by item class: ActivityList by the header binder, PostVO by the post
        // binder. Each binder gets its own callback wrapping this fragment.
        groupAdapter.register(ActivityList::class.java, activityItemBinder)
        groupAdapter.register(PostVO::class.java, postItemBinder)
        activityItemBinder.installCallback(newGroupCallback())
        postItemBinder.installCallback(newFeedCallback())

        setDataManager(groupAdapter)
        groupFeedRvList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter serves as the base list's data and is wrapped for load-more before it is
        // attached.
        groupFeedRvList.adapter = setupLoadMore(groupAdapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(false)

    }
    private fun subscribeViewModel() {

        groupEventCenter.publishingPostEvent.observe(this,PublishingPostObserver(this))
        viewModel.uploadPostState.observe(this,PostPublishedObserver(this))
        groupEventCenter.postExpandOrFoldEvent.observe(this, object : Observer<ExpandOrFoldEvent> {
            override fun onChanged(event: ExpandOrFoldEvent) {
                // Only events flagged "FEED_EVENT" are handled; all others are ignored.
                if (event.flag == "FEED_EVENT") {
                    // For a local id, the matching post is looked up by localId, and the expand
                    // state is stored under both that local id and the post's id. If no match is
                    // found, no state is stored, but the adapter is still told to toggle the post.
                    if (isLocalPostId(event.postId)) {
                        val newPost = groupAdapter.list.asSequence()
                            .filterIsInstance<PostVO>()
                            .firstOrNull { it.localId == event.postId }
                        if (newPost != null) {
                            postItemBinder.setPostTextExpandingState(
                                event.postId, event.expand
                            )
                            postItemBinder.setPostTextExpandingState(
                                newPost.id, event.expand
                            )
                        }
                    } else {
                        postItemBinder.setPostTextExpandingState(
                            event.postId, event.expand
                        )
                    }
                    groupAdapter.expandOrFoldPost(event.postId)
                }
            }
        })

        groupEventCenter.refreshPostEvent.observe(this, object : Observer<String> {
            override fun onChanged(flag: String?) {
                // Any other flag, including null, triggers a full refresh.
                if (flag != "FEED_EVENT") {
                    autoRefresh()
                } else {
                    // A list size of 1 or less means only the header row is left, so the header is
                    // marked as having an empty feed and redrawn.
                    if (groupAdapter.list.size <= 1) {
                        activityItemBinder.setFeedIsEmpty(true)
                        groupAdapter.notifyItemChanged(0)
                    }
                }
            }
        })

        groupEventCenter.refreshPostData.observe(this,PendingPostStateObserver(this))

        groupEventCenter.deletePostData.observe(this,PendingPostRemoveObserver(this))

        viewModel.activityList.observe(this, object : Observer<ActivityList> {
            override fun onChanged(activityList: ActivityList) {
                // Each new activity list replaces the header item in the adapter.
                groupAdapter.replaceActivity(activityList)
            }
        })

        viewModel.reportState.observe(this, object : Observer<Resource<Any>> {
            override fun onChanged(state: Resource<Any>) {
                if (state.isSuccess) {
                    showMessage("举报该内容成功, 已通知管理员")
                }
            }
        })

        // Results of blocking a user are handled by the builder, which holds a reference to this
        // fragment.
        handleLiveData(viewModel.blockUserState, BlockUserResultBuilder(this))

        viewModel.groupUserList.observe(this, object : Observer<GroupUserData> {
            override fun onChanged(groupUserData: GroupUserData) {
                activityItemBinder.setUserList(groupUserData)
                // The user list is shown inside the header, so row 0 is redrawn.
                groupAdapter.notifyItemChanged(0)
            }
        })

        viewModel.getInfoData.observe(this,GroupInfoObserver(this))

        viewModel.groupApplyMineCount.observe(this, object : Observer<GroupApplyCount> {
            override fun onChanged(applyCount: GroupApplyCount) {
                // The badge is hidden only when the count is exactly 0 and shown for any other
                // value.
                if (applyCount.count == 0) {
                    homeItemBadge.gone()
                } else {
                    homeItemBadge.visible()
                }
            }
        })
    }

    override fun onStartLoad() {
        // Paging requests only more posts, with cursor 1. A fresh load also fetches the activity
        // list, the first 10 group users (offset 0) and the apply count, then posts at cursor 0.
        if (isLoadingMore) {
            groupTag?.groupId?.let {
                handleLoadingPostMoreFeed(it, 1)
            }
        } else {
            groupTag?.groupId?.let {
                viewModel.postActivityList(it)
                viewModel.postGroupUserList(it, 10, 0)
                // Defaults to 0 when nothing is stored under this key, and is passed as the lower
                // time bound for the apply count.
                val lastTime = AppContext.storageManager().userStorage()
                    .getLong("group_get_apply_mine_time", 0)
                viewModel.getGroupApplyJoinMeCount(it, lastTime)
                handleLoadingPostMoreFeed(it, 0)
            }
        }
    }

    private fun handleLoadingPostMoreFeed(groupId: String, cursor: Long) {
        autoDispose<List<PostVO>>(
            viewModel.startLoadFeedPost(
                groupId,
                pager.pageSize,
                cursor
            )
        )
            .subscribe(object : Consumer<List<PostVO>?> {
                override fun accept(posts: List<PostVO>?) {
                    // The empty-feed flag is true only when the first page is null or empty; every
                    // other result clears it. Row 0 is redrawn in every case, so the header always
                    // reflects the flag.
                    if (cursor == 0L) {
                        if (posts.isNullOrEmpty()) {
                            activityItemBinder.setFeedIsEmpty(true)
                            groupAdapter.notifyItemChanged(0)
                        } else {
                            activityItemBinder.setFeedIsEmpty(false)
                            groupAdapter.notifyItemChanged(0)
                        }
                    } else {
                        activityItemBinder.setFeedIsEmpty(false)
                        groupAdapter.notifyItemChanged(0)
                    }
                    // The posts, possibly null, are handed to the base list, which appends them or
                    // replaces the current items.
                    handleListResultWithoutState(posts)
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    // An error is reported through errorHandler before the list leaves its loading
                    // state.
                    errorHandler.handleError(throwable)
                    handleListErrorWithoutState()
                }
            })
    }

    /**
     * When the flag is set, "REFRESH_EVENT" is posted before leaving. With an empty back stack the
     * base class decides the result; otherwise one entry is popped and true is returned.
     */
    override fun handleBackPress(): Boolean {
        if (isPublish) groupEventCenter.setRefreshPostEvent("REFRESH_EVENT")
        return if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            super.handleBackPress()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
            true
        }
    }


    /**
     * Stays false until set from outside this class; handleBackPress reads it.
     */
    internal var isPublish = false

    private fun newFeedCallback(): PostOperationCallback {
        return GroupHomeFeedCallback(this)
    }
    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     */
    fun showBottomDialog(activity: Context, item: PostVO) {
        ImageLocationDialog(activity as Activity, item).show(requireActivity().supportFragmentManager, "bottom")
    }
    private fun newGroupCallback(): GroupActivityItemBinder.GroupOperationCallback {
        return GroupHomeGroupCallback(this)
    }

    /**
     * Request 10029 with RESULT_OK reloads the group info. Request 10119 or 10009 with RESULT_OK
     * triggers a full refresh. Any other code or result does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10029 && resultCode == Activity.RESULT_OK) {
            groupTag?.groupId?.let {
                viewModel.getGroupInfo(it)
            }
        }
        if (requestCode == 10119 && resultCode == Activity.RESULT_OK) {
            autoRefresh()
        } else if (requestCode == 10009 && resultCode == Activity.RESULT_OK) autoRefresh()
    }
}
