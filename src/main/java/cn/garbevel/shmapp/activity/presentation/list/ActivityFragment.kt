/*
 * Shows one status tab of a group's activities as a paged list. The status code comes from the
 * fragment's arguments, and the group and owner ids come from its parent's tag. onCreate sets the
 * view model's type and subscribes to its live data. onViewPrepared then configures the adapter,
 * wires the clicks and triggers the first load, which goes through onStartLoad to the view model.
 * Results return through activityList (list state), activityLastId (paging cursor) and cancelState
 * (cancellations, which remove the item locally). isEdit records any change, so that on back press
 * the hosting activity gets RESULT_OK.
 */
package cn.garbevel.shmapp.activity.presentation.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.shmapp.activity.ActivityNavigator
import cn.garbevel.shmapp.activity.ActivityViewModule
import cn.garbevel.shmapp.activity.R
import cn.garbevel.shmapp.activity.data.ActivityData
import cn.garbevel.shmapp.activity.data.ActivityEventCenter
import cn.garbevel.shmapp.activity.presentation.detail.newActivityDetailFragment

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.app.ui.handleListState
import com.android.base.data.Resource
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.widget.dialog.DialogManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_list_activity.*

const val STATUS_KEY = "status_key"

/**
 * Activitys Fragment
 */
@AndroidEntryPoint
class ActivityFragment : Hilt_ActivityFragment() {

    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var appDataSource: AppDataSource
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var activityEventCenter: ActivityEventCenter

    /**
     * Read lazily and only once. If the parent is not an ActivityFragmentParent or has no tag, the
     * value stays null, and onStartLoad then requests nothing.
     */
    private val groupId: String? by lazy {
        (parentFragment as? ActivityFragmentParent)?.mTag?.groupId
    }
    private val ownerId: String? by lazy {
        (parentFragment as? ActivityFragmentParent)?.mTag?.OwnerId
    }
    /**
     * Reads the same key as STATUS_KEY; the container passes 1, 3 or 2, and 0 is used if the
     * argument is absent.
     */
    private val activityType: Int by fragmentArgument("status_key", 0)
    /**
     * Paging cursor, kept current by activityLastId and sent only when loading more.
     */
    private var mLastId: Int = 0


    /**
     * Set when a cancel button is tapped and read when cancelState succeeds, so the removal
     * targets the tapped entry.
     */
    lateinit var cancelData: ActivityData
    /**
     * Once true, handleBackPress sets RESULT_OK on the hosting activity.
     */
    private var isEdit: Boolean = false
    private var isLoadMore: Boolean = false


    internal val viewModel: ActivityViewModule by viewModels()

    /**
     * Lazy so it is created only once a context is available; its activityType decides how holders
     * are set up.
     */
    internal val adapter: ActivitiesAdapter by lazy {
        ActivitiesAdapter(requireContext(), activityType)
    }

    override fun provideLayout(): Int {
        return R.layout.activity_list_activity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReuseView(true)
        viewModel.setType(activityType)
        // Observers use the fragment as their lifecycle owner and are registered here, once per
        // fragment instance.
        subscribeViewModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpList()
        initEvent()
        autoRefresh()
    }

    private fun setUpList() {
        // Admin mode applies only to the not-started tab, and only when the group owner is the
        // current user. This must run before the adapter is attached, because holders read the
        // flag when they are created.
        if (activityType == 3 && ownerId == AppContext.appDataSource().user().id) {
            adapter.setIsAdmin(true)
        }
        setDataManager(adapter)
        activityRvList.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView receives the wrapper returned by setupLoadMore, while setDataManager
        // gets the bare adapter.
        activityRvList.adapter = setupLoadMore(adapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
    }

    private fun initEvent() {
        adapter.setOnCancelClickListener(object : ActivitiesAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int, mData: ActivityData) {
                cancelData = mData
                cancelActivityDialog(mData)
            }
        })

        adapter.setOnItemClickListener(object : ActivitiesAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int, mData: ActivityData) {
                // The tag is null when groupId is null; the entry's status goes into the tag's
                // type.
                val tag = mData.status.let { status ->
                    groupId?.let { Tag(mData.activityId, it, type = status) }
                }
                // Adds the detail fragment over the list in the activity's default container and
                // pushes it onto the back stack, so back returns to the list.
                requireActivity().supportFragmentManager
                        .beginTransaction()
                        .addToBackStack(Lang.javaClassName(this))
                        .add(FragmentConfig.defaultContainerId(), newActivityDetailFragment(tag))
                        .commit()
            }
        })
    }


    private fun cancelActivityDialog(mData: ActivityData) {
        DialogManager.showConfirmDialog(this) {
            setMessage(getString(R.string.activity_is_cancel))
            setPositiveListener {
                Lang.ifNonNull(mData) {
                    // Sends the activity id and the current user's id; the outcome arrives through
                    // cancelState.
                    viewModel.cancelActivity(activityId, appDataSource.user().id)
                }
            }
            setNegativeListener { it.dismiss() }
        }
    }

    private fun subscribeViewModule() {
        viewModel.activityList.observe(this, Observer { listResource: Resource<List<ActivityData>> ->
            handleListState(listResource)
        })
        viewModel.activityLastId.observe(this, Observer {
            mLastId = it
        })

        //取消
        viewModel.cancelState.observe(this, Observer { resource: Resource<Any> ->
            if (resource.isSuccess) {
                // Marks the data as changed, so back press reports RESULT_OK.
                isEdit = true
                isLoadMore = false
                Lang.ifNonNull(cancelData) {
                    // Removes the entry locally instead of reloading, and switches to the empty
                    // layout when the last entry is gone.
                    adapter.remove(this)
                    if (isEmpty()) {
                        showEmptyLayout()
                    }
                }

            } else if (resource.isError) {
                // On error the entry stays in the list.
                showMessage(getString(R.string.activity_cancel_failed))
            }
        })
        viewModel.groupState.observe(this, Observer {
            // Picks admin or member wording for the empty state, depending on whether the current
            // user owns the group.
            setEmptyState(ownerId == AppContext.appDataSource().user().id)
        })
        activityEventCenter.activityListNum.observe(this, Observer {
            if (it > 0) true else false
        })
    }

    /**
     * Sets the message for state 4 per tab and clears its action text. State 4 is also the one
     * onRetry turns into publishing. Type codes other than 1, 2 and 3 leave the configuration
     * unchanged.
     */
    private fun setEmptyState(showAdmin: Boolean) {
        when (activityType) {
            2 -> {
                if (showAdmin) {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有已结束的活动")
                            .setStateAction(4, "")
                } else {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有已结束活动，快去找群主设置新活动吧")
                            .setStateAction(4, "")
                }
            }
            3 -> {
                if (showAdmin) {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有尚未开始的活动")
                            .setStateAction(4, "")
                } else {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有尚未开始活动，快去找群主设置新活动吧")
                            .setStateAction(4, "")
                }
            }
            1 -> {
                if (showAdmin) {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有进行中的活动")
                            .setStateAction(4, "")
                } else {
                    stateLayoutConfig
                            .setStateMessage(4, "还没有进行中的活动，快去找群主设置新活动吧")
                            .setStateAction(4, "")
                }
            }
        }
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh starts from cursor 0, while load-more continues from mLastId; each page asks
        // for 20 entries.
        val lastId: Int = if (isLoadingMore) mLastId else 0
        groupId?.let {
            viewModel.postActivityList(20, it, lastId, activityType)
        }

    }

    override fun onRetry(state: Int) {
        // Retry in state 4 opens the publish page for the group; every other state retries the
        // normal way.
        if (state == 4) {
            groupId?.let {
                activityNavigator.showActivityPublishPage(it)
            }
        } else {
            super.onRetry(state)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for a request the navigator attributes to admin pages refreshes the
        // list, then sets RESULT_OK on the host activity and finishes it.
        if (Activity.RESULT_OK == resultCode) {
            if (activityNavigator.resultFromAdmin(requestCode)) {
                isEdit = true
                autoRefresh()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // Passes on that entries were changed before normal back handling.
        if (isEdit)
            requireActivity().setResult(Activity.RESULT_OK)
        return super.handleBackPress()
    }
}
