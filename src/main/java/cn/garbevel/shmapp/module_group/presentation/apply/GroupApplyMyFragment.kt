/*
 * Shows a paged list of applications to join a group, lets the user approve one applicant at a
 * time, and keeps on-screen counts of pending applications and current members. The group comes in
 * as a fragment argument put there by newGroupApplyMyFragment. onCreate subscribes to the view
 * model's LiveData, and onViewPrepared then wires the list, the click handling and the first load.
 * onStartLoad asks for pages of 10 keyed by the last id seen, and the list observer either
 * replaces or appends rows depending on whether a load-more is running. When the view is
 * destroyed, the remaining application count is published through groupEventCenter.
 */
package cn.garbevel.shmapp.module_group.presentation.apply

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.EditEvent
import cn.garbevel.shmapp.module_group.data.GroupEventCenter
import cn.garbevel.shmapp.module_group.data.GroupUser

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.GROUP_GET_APPLY_MINE_TIME
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.TipsManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class GroupApplyMyFragment : Hilt_GroupApplyMyFragment() {
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    internal val viewModel by viewModels<GroupViewModule>()

    internal val groupTag by nullableFragmentArgument<GroupTag>(GROUP_ID_KEY)
    /**
     * Pending-application count, seeded from the tag and lowered on each successful approval, but
     * never below zero.
     */
    private var applyNums: Int = 0
    /**
     * Member count, compared against the tag's limit before an approval is sent.
     */
    internal var groupNums: Int = 0
    /**
     * Paging cursor taken from the latest list response and sent as the minimum id on the next
     * load-more.
     */
    private var mLastId = 0
    /**
     * Row whose approval is in flight; the agree observer marks this row as approved.
     */
    internal var clickPosition = 0
    /**
     * Copied from the tag; the value 5 makes back navigation finish the whole activity.
     */
    private var skipType =0

    private val mAdapter by lazy {
        GroupApplyMyAdapter(requireContext())
    }

    override fun provideLayout(): Int? {
        return R.layout.group_fragment_apply_my
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here, so they are attached once per fragment instance and bound
        // to the fragment's lifecycle rather than the view's.
        subscribeModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpList()
        initEvent()
        autoRefresh()

        groupTag.ifNonNull {
            // Inside ifNonNull the unqualified names resolve against the tag, so the qualifier is
            // what writes the fragment's own field.
            this@GroupApplyMyFragment.skipType = skipType
            // The stored timestamp falls back to 0 when it was never saved.
            val groupApplyCountTime = AppContext.storageManager().userStorage().getLong(GROUP_GET_APPLY_MINE_TIME, 0)
            viewModel.getGroupApplyCount(groupId,groupApplyCountTime)
        }
    }

    private fun setUpList() {
        setDataManager(mAdapter)

        requireView().findViewById<RecyclerView>(R.id.groupApplyMyRvList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.groupApplyMyRvList).adapter = setupLoadMore(mAdapter)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        // The footer starts with no more pages; each arriving page resets it through
        // loadMoreCompleted.
        loadMoreController.loadCompleted(false)

        // A missing tag leaves both counters at 0.
        applyNums = groupTag?.count ?: 0
        groupNums = groupTag?.nums ?: 0

        requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).visible()
        requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text = "新申请 $applyNums"
        requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text = "群内成员 ${groupTag?.nums}"
        // The limit defaults to 50 when absent, the same default the full-group check uses.
        requireView().findViewById<TextView>(R.id.groupApplyMyTvLimit).text = "上限 ${groupTag?.limit ?: 50}"
    }

    private fun initEvent() {
        requireView().findViewById<AppTitleLayout>(R.id.group_apply_my_titleLy).setOnNavigationOnClickListener {
            handleBackPress()
        }
        mAdapter.setOnAgreeClickListener(object : GroupApplyMyAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: GroupUser) {
                groupTag.ifNonNull {
                    // For example, with limit 50 and groupNums 50, only the tip is shown and no
                    // request is sent.
                    if (groupNums >= (groupTag?.limit ?: 50)) {
                        TipsManager.showMessage("这个群已经满员了")
                    } else {
                        // The position is stored before the request so the asynchronous result can
                        // find its row.
                        clickPosition = position
                        viewModel.agreeUserApply(groupId, mData.userId)
                    }
                }
            }
        })
    }

    private fun subscribeModule() {
        viewModel.updateData.observe(this) { status ->
            if (status.errorCode == 0) {
                TipsManager.showMessage("更新成功")
            }
        }
        viewModel.updateState.observe(this) {
            if (it.isError) {
                errorHandler.handleError(it.error())
            }
        }

        viewModel.groupApplyMyList.observe(this) {
            // The cursor is updated even when the page is empty.
            mLastId = it.lastId

            if (it.members.isNullOrEmpty()) {
                // An empty load-more page ends paging; an empty refresh replaces the rows only
                // when members is non-null, so a null list keeps the old rows.
                if (isLoadingMore()) {
                    loadMoreCompleted(false)
                } else {
                    it.members?.let { users ->
                        mAdapter.replaceList(users)
                    }
                    refreshCompleted()
                }
                // The empty hint is shown here and hidden again when a page brings rows.
                if (mAdapter.list.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.groupApplyMyTvNoGroup).visible()
                }
            } else {
                requireView().findViewById<TextView>(R.id.groupApplyMyTvNoGroup).gone()
                // A non-empty page is appended during load-more and otherwise replaces the whole
                // list.
                if (isLoadingMore()) {
                    loadMoreCompleted(true)
                    mAdapter.addAll(it.members)
                } else {
                    refreshCompleted()
                    mAdapter.replaceList(it.members)
                }
            }
        }

        viewModel.agreeApplyData.observe(this) {
            if (it.errorCode == 0) {
                mAdapter.setApply(clickPosition)
                TipsManager.showMessage("通过申请")

                // For example, applyNums 0 stays 0 while groupNums goes from 3 to 4.
                if (applyNums > 0) {
                    applyNums -= 1
                }
                groupNums += 1

                requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text = "新申请 $applyNums"
                requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text = "群内成员 $groupNums"
            } else {
                TipsManager.showMessage("通过失败")
            }
        }
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh starts from id 0, and load-more continues from the last cursor.
        val mMinId = if (isLoadingMore()) {
            mLastId
        } else {
            0
        }
        // Without a tag no request is made.
        groupTag?.groupId?.let {
            viewModel.getGroupApplyMyList(it, 10, mMinId)
        }
    }

    override fun onDestroyView() {
        // Sent before super, so the count includes every approval made on this screen.
        groupEventCenter.sendEditGroupEvent(EditEvent(applyNum = applyNums, type = 4))
        super.onDestroyView()
    }

    override fun handleBackPress(): Boolean {
        // Otherwise a non-empty back stack is popped, and an empty one falls back to the base
        // behaviour.
        if (skipType == 5) {
            requireActivity().finishAfterTransition()
            return true
        }
        if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            return super.handleBackPress()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
            return true
        }
    }
}

private const val GROUP_ID_KEY = "group_id_key"

fun newGroupApplyMyFragment(tag: GroupTag): GroupApplyMyFragment {
    val fragment = GroupApplyMyFragment()
    // The tag is stored under the same key that groupTag reads.
    fragment.arguments = bundleOf(GROUP_ID_KEY to tag)
    return fragment
}
