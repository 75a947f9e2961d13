/*
 * Shows the signed-in user's header and that user's own posts in one paged list. It also lets the
 * user share the app's run log. onCreate subscribes to the view model and to the shared
 * MainEventCenter streams. onViewPrepared then builds the list and calls autoRefresh, which
 * reaches onStartLoad; that call pages posts from MeViewModel into the adapter. Post and header
 * actions come back through the two callback objects and go to the view model or MainNavigator.
 * Events that PostItemBinder sends out carry the "ME_EVENT" flag, and this fragment uses that flag
 * to ignore its own refresh requests.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostItemBinder
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostOperationCallback
import cn.garbevel.shmapp.main.common.PostVO

import com.android.base.app.ui.dismissLoadingDialogDelayed
import com.android.base.app.ui.handleListErrorWithoutState
import com.android.base.app.ui.handleListResultWithoutState
import com.android.base.app.ui.handleLiveData
import com.android.base.concurrent.DispatcherProvider
import com.android.base.utils.common.ifNonNull
import com.app.base.app.ErrorHandler
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Tag
import com.app.base.data.models.User
import com.app.base.debug.compressLog
import com.app.base.widget.dialog.DialogManager
import com.android.sdk.permission.AutoPermission
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_fragment_me.*
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class MeFragment : Hilt_MeFragment() {

    @Inject lateinit var dispatcherProvider: DispatcherProvider
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var mainEventCenter: MainEventCenter
    @Inject lateinit var mainNavigator: MainNavigator
    @Inject lateinit var postItemBinder: PostItemBinder
    @Inject lateinit var postMapper: PostMapper
    @Inject lateinit var storageManager: StorageManager

    /**
     * Scoped to this fragment, so the user state and post paging survive view recreation.
     */
    private val viewModel: MeViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val meAdapter: MeAdapter by lazy { MeAdapter(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to the fragment lifecycle, not the view lifecycle, so they are
        // registered once per fragment instance.
        subscribeViewModel()
    }

    override fun provideLayout(): Int? = R.layout.main_fragment_me

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        setUpList()
        autoRefresh()
    }

    private fun setUpList() {
        // Register bindings
        meAdapter.register(User::class.java, HeaderItemBinder(newHeaderCallback()))

        meAdapter.register(PostVO::class.java, postItemBinder)
        // postItemBinder is an injected instance, so the callback and flags set here govern every
        // post row this adapter draws.
        postItemBinder.installCallback(newPostCallback())
        postItemBinder.setIsMineData(true)
        postItemBinder.setIsMultiFeed(true)

        // Setup manager
        setDataManager(meAdapter)

        meRvList.layoutManager = LinearLayoutManager(requireContext())
        meRvList.adapter = setupLoadMore(meAdapter)

        // Starts with no more pages, so the footer stays hidden until the first load reports
        // otherwise.
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(hasMore = false)
    }

    private fun subscribeViewModel() {
        // User information.
        viewModel.userState.observe(this) { user ->
            meAdapter.replaceUser(user)
        }

        // Only events tagged with this fragment's flag change expansion here; other screens'
        // toggles are ignored.
        mainEventCenter.postExpandOrFoldEvent.observe(this) { event ->
            if (event.flag == "ME_EVENT") {
                postItemBinder.setPostTextExpandingState(event.postId, event.expand)
                meAdapter.expandOrFoldPost(event.postId)
            }
        }

        // A refresh request that this fragment sent itself is skipped, so deleting or editing here
        // does not reload the list twice.
        mainEventCenter.refreshPostEvent.observe(this) { event: String ->
            Timber.d("refreshPostEvent = $event")
            if (event != "ME_EVENT") autoRefresh()
        }

        mainEventCenter.refreshPostData.observe(this) {
            // A null payload is dropped; otherwise the matching element is redrawn in place.
            ifNonNull(it) { meAdapter.notifyElementChanged(this) }
        }
        mainEventCenter.deletePostData.observe(this) {
            ifNonNull(it) { meAdapter.remove(this) }
        }
    }

    override fun onStartLoad() {
        // A refresh always restarts from pager.pageStart, while load-more asks for
        // pager.currentPage. For example, after two pages a pull-to-refresh requests pageStart
        // again, not page 2.
        viewModel
                .startLoadPost(
                        pageStart = if (isLoadingMore) pager.currentPage else pager.pageStart,
                        pageSize = pager.pageSize
                )
                .autoDispose()
                .subscribe({ result -> handleListResultWithoutState(result) }, { error ->
                    errorHandler.handleError(error)
                    // The error is reported first, and then the list leaves its loading state
                    // without switching to an error view.
                    handleListErrorWithoutState()
                })
    }

    private fun newPostCallback(): PostOperationCallback = object : PostOperationCallback {
        // This flag is what the event observers above compare against.
        override val moduleFlag: String = "ME_EVENT"

        override fun deletePost(item: PostVO) {
            // Removed locally right away, without waiting for the server result, unlike
            // deleteAndEditPost.
            viewModel.deletePost(item.id)
            meAdapter.remove(item)
        }

        override fun showImageLocation(item: PostVO) {
            showBottomDialog(requireActivity(), item)
        }

        override fun deleteAndEditPost(item: PostVO) {
            // The row is removed and the editor opened only after the delete succeeds. The tag's
            // skipType is set only when rawTag is non-null.
            handleLiveData(viewModel.deletePost(item.id)) { onSuccess = {
                meAdapter.remove(item)
                item.rawTag?.skipType = 3
                mainNavigator.showPublishPage(postMapper.toEditPostInfo(item))
            } }
        }

        override fun likeOrDislikePost(item: PostVO) {
            viewModel.likePost(item.hasLike, item.id, item.userId)
        }

        override fun showActivityDetail(tag: Tag) {
            mainNavigator.showActivityDetailPage(tag.id, tag.groupId, tag.type, tag.reId, 3)
        }
    }

    fun showBottomDialog(context: Context, item: PostVO) {
        val activity = context as Activity
        // The context must be an Activity, or the cast throws; the only caller passes
        // requireActivity.
        val dialog = ImageLocationDialog(activity, item)
        dialog.show(requireActivity().supportFragmentManager, "bottom")
    }

    private fun newHeaderCallback(): HeaderOperationCallback = object : HeaderOperationCallback {
        override fun onClickSettings() {
            mainNavigator.showSettingsPage()
        }

        override fun onShareLog() {
            // Sharing needs a confirmation and then the storage permission; the log is compressed
            // only once the permission is granted.
            DialogManager.showConfirmDialog(this@MeFragment) {
                message = "分享应用运行日志？"
                setPositiveListener {
                    AutoPermission.with(this@MeFragment)
                            .runtime()
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted { doCompressAndShareLog() }
                            .start()
                }
            }
        }
    }

    private fun doCompressAndShareLog() {
        // Compression runs on the IO dispatcher, so the loading dialog stays responsive; the
        // coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launchWhenCreated {
            showLoadingDialog()
            val file = withContext(dispatcherProvider.io()) { compressLog(requireContext()) }

            // The share or failure message runs after the loading dialog is dismissed. A null file
            // from compressLog means there is nothing to share.
            dismissLoadingDialogDelayed {
                if (file != null) {
                    val fileObj = WeChatShareInfo.FileObj().apply {
                        scene = 1
                        title = file.getName()
                        filePath = file.getAbsolutePath()
                    }
                    WeChatManager.getInstance().share(fileObj)
                } else {
                    showMessage("分享日志失败")
                }
            }
        }
    }
}
