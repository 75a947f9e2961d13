/*
 * Shows a user's profile as one list: a header row for that user, followed by their posts in one
 * group, paged through a load-more controller. newProfileDetailFragment stores the user id and
 * group id as arguments. onStartLoad passes both to ProfileViewModel: the profile result replaces
 * the adapter header and the toolbar title, and each post page goes to the list result handlers.
 * Row actions come back from PostItemBinder through newPostCallback. MainEventCenter events,
 * subscribed in onCreate, expand, refresh, update or remove items, and the tag PROFILE_FEED_EVENT
 * marks the events that belong to this feed.
 */
package cn.garbevel.shmapp.main.presentation.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostItemBinder
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostOperationCallback
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.UserInfo
import cn.garbevel.shmapp.main.presentation.me.HeaderOperationCallback

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.app.ui.handleListErrorWithoutState
import com.android.base.app.ui.handleListResultWithoutState
import com.android.base.app.ui.handleLiveData
import com.android.base.concurrent.DispatcherProvider
import com.android.base.utils.common.ifNonNull
import com.app.base.app.ErrorHandler
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Tag

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_fragment_me.*

import timber.log.Timber

private const val PROFILE_ID_KEY = "profile_id_key"
private const val GROUP_ID_KEY = "group_id_key"

/**
 * Both ids are needed later: onStartLoad reads them with !!, so a fragment created without them
 * throws when it starts loading.
 */
fun newProfileDetailFragment(userId: String, groupId: String): ProfileDetailFragment {
    return ProfileDetailFragment().apply {
        arguments = bundleOf(
                PROFILE_ID_KEY to userId,
                GROUP_ID_KEY to groupId
        )
    }
}

@AndroidEntryPoint
class ProfileDetailFragment : Hilt_ProfileDetailFragment() {

    @Inject
    lateinit var postMapper: PostMapper
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider
    @Inject
    lateinit var storageManager: StorageManager
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var postItemBinder: PostItemBinder
    @Inject
    lateinit var mainNavigator: MainNavigator
    @Inject
    lateinit var mainEventCenter: MainEventCenter

    internal val viewModel by viewModels<ProfileViewModel>()
    private var userId by nullableFragmentArgument<String>(PROFILE_ID_KEY)
    private var groupId by nullableFragmentArgument<String>(GROUP_ID_KEY)
    /**
     * Lazy because requireContext only works once the fragment is attached; setUpList is the first
     * place that touches it.
     */
    internal val profileAdapter by lazy { ProfileAdapter(requireContext()) }

    override fun provideLayout(): Int? {
        return R.layout.main_fragment_me
    }

    /**
     * setUpList runs before autoRefresh, so the binders, adapter and load-more wrapper exist by
     * the time loading begins.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        meAtl.visibility = View.VISIBLE
        setUpList()
        autoRefresh()
    }

    /**
     * Registers one binder per element type the adapter holds: UserInfo for the header and PostVO
     * for posts. The shared post binder gets this fragment's callback and is flagged as not-mine,
     * multi-feed data before the adapter is wrapped for load-more.
     */
    private fun setUpList() {
        profileAdapter.register(UserInfo::class.java, ProfileHeaderItemBinder())
        profileAdapter.register(PostVO::class.java, postItemBinder)
        postItemBinder.installCallback(newPostCallback())
        postItemBinder.setIsMineData(false)
        postItemBinder.setIsMultiFeed(true)
        setDataManager(profileAdapter)
        meRvList.layoutManager = LinearLayoutManager(requireContext())
        meRvList.adapter = setupLoadMore(profileAdapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(false)
    }

    /**
     * Runs from onCreate, so each observer is bound to the fragment's lifecycle and touches only
     * the adapter and the post binder, never views.
     */
    private fun subscribeViewModel() {
        // Only this feed's expand/fold events apply: the binder records the new text state first,
        // then the matching post is rebound so it shows that state.
        mainEventCenter.postExpandOrFoldEvent.observe(this, Observer { event ->
            if (event.flag == "PROFILE_FEED_EVENT") {
                postItemBinder.setPostTextExpandingState(event.postId, event.expand)
                profileAdapter.expandOrFoldPost(event.postId)
            }
        })
        mainEventCenter.refreshPostEvent.observe(this, Observer { moduleFlag ->
            Timber.d("refreshPostEvent = $moduleFlag")
            // Refresh events tagged PROFILE_FEED_EVENT, raised by this feed's own delete and like,
            // are skipped; a refresh from any other module reloads the list.
            if (moduleFlag != "PROFILE_FEED_EVENT") {
                autoRefresh()
            }
        })
        // A null payload is ignored; a non-null one rebinds the adapter element equal to it.
        mainEventCenter.refreshPostData.observe(this) { data ->
            data.ifNonNull {
                profileAdapter.notifyElementChanged(this)
            }
        }
        mainEventCenter.deletePostData.observe(this) { data ->
            data.ifNonNull {
                profileAdapter.remove(this)
            }
        }
    }

    /**
     * Each start fires two independent requests. pageStart is the pager's current page while
     * loading more and its first page otherwise; ProfileViewModel resets its paging cursor when it
     * is 1.
     */
    override fun onStartLoad() {
        // If the profile carries no user info, the header and title keep their previous values.
        viewModel.startLoadProfile(userId!!)?.autoDispose()
            ?.subscribe(Consumer {
                val userInfo = it.userInfo
                userInfo?.let { info ->
                    meAtl.title = info.name
                    profileAdapter.replaceUser(info)
                }
            })

        viewModel.startLoadPost(
            userId = userId!!,
            groupId = groupId!!,
            pageStart = if (isLoadingMore()) pager.currentPage else pager.pageStart,
            pageSize = pager.pageSize
        ).autoDispose().subscribe(Consumer<List<PostVO>> { data ->
            handleListResultWithoutState(data)
        }, Consumer {
            // The error is reported first, then the list error handler runs for the failed page.
            errorHandler.handleError(it)
            handleListErrorWithoutState()
        })
    }

    private fun newHeaderCallback(): HeaderOperationCallback {
        return object : HeaderOperationCallback {
            override fun onClickSettings() {
                mainNavigator.showSettingsPage()
            }

            override fun onShareLog() {
            }

        }
    }

    /**
     * The callback the post binder invokes for row actions; its moduleFlag ties those actions'
     * events to this feed's observers.
     */
    private fun newPostCallback(): PostOperationCallback {
        return object : PostOperationCallback {
            override val moduleFlag: String = "PROFILE_FEED_EVENT"

            /**
             * The row is removed at once, without waiting for the server delete, unlike
             * deleteAndEditPost.
             */
            override fun deletePost(item: PostVO) {
                viewModel.deletePost(item.id)
                profileAdapter.remove(item)
            }

            override fun showImageLocation(item: PostVO) {
                val activity = requireActivity()
                showBottomDialog(activity, item)
            }

            override fun deleteAndEditPost(item: PostVO) {
                // Waits until the server delete succeeds, then drops the row and opens the publish
                // page prefilled from this post, so it can be edited and posted again.
                this@ProfileDetailFragment.handleLiveData(viewModel.deletePost(item.id)) { onSuccess = {
                    profileAdapter.remove(item)

                    item.rawTag?.let {
                        it.skipType = 3
                    }

                    mainNavigator.showPublishPage(postMapper.toEditPostInfo(item))
                } }
            }

            /**
             * Sends the post's current hasLike state unchanged. Completion raises a
             * PROFILE_FEED_EVENT refresh, which this fragment's refresh observer skips.
             */
            override fun likeOrDislikePost(item: PostVO) {
                viewModel.likePost(
                    likeOrDislike = item.hasLike,
                    postId = item.id,
                    postUserId = item.userId
                )
            }

            override fun showActivityDetail(tag: Tag) {
                mainNavigator.showActivityDetailPage(
                    tag.id,
                    tag.groupId,
                    tag.type,
                    tag.reId,
                    skipType = 3
                )
            }

        }
    }

    /**
     * The context must be an Activity or the cast throws; the callback passes requireActivity().
     */
    fun showBottomDialog(context: Context, item: PostVO) {
        val bottomDialog =
            ImageLocationDialog(context as Activity, item)
        bottomDialog.show(requireActivity().supportFragmentManager, "bottom")
    }

    /**
     * Observers attach once per fragment instance here rather than in onViewPrepared, so
     * recreating the view does not stack duplicate observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

}
