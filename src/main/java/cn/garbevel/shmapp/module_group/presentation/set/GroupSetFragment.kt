/*
 * Shows the settings screen for the GroupTag passed in the arguments: it loads the group's info
 * and its count of new applications, and sends each settings row to a navigator page. Observers
 * registered in onCreate handle view model results and edit events from GroupEventCenter. They
 * update the views and copy loaded values back onto the shared groupTag. Any edit sets isEdit, so
 * leaving through the title button or system back reports RESULT_OK to the hosting activity. A
 * RESULT_OK for request 10119 does the same and also closes the activity. The observers call
 * requireView, so they rely on events arriving while the view exists.
 */
package cn.garbevel.shmapp.module_group.presentation.set

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import cn.garbevel.shmapp.module_group.GroupMainNavigator
import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.GroupEventCenter
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.app.AppBaseFragment
import com.app.base.app.ErrorHandler
import com.app.base.data.GROUP_GET_APPLY_MINE_TIME
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val GROUP_TAG_KEY = "group_tag_key"

/**
 * Puts the tag in the arguments under GROUP_TAG_KEY, where the groupTag delegate reads it back;
 * bundleOf throws for value types a Bundle cannot hold.
 */
fun newGroupSetFragment(tag: GroupTag) = GroupSetFragment().apply {
    arguments = bundleOf(GROUP_TAG_KEY to tag)
}

@AndroidEntryPoint
class GroupSetFragment : Hilt_GroupSetFragment() {

    private val viewModel: GroupViewModule by viewModels()
    /**
     * Stays null when no tag was passed, and then loading and most row clicks do nothing.
     */
    private var groupTag: GroupTag? by nullableFragmentArgument(key = GROUP_TAG_KEY)
    /**
     * Set by any edit event or by an OK result for request 10119; it decides whether leaving
     * reports RESULT_OK.
     */
    private var isEdit = false
    /**
     * Holds the latest count from getApplyData and is 0 until the first result arrives; the apply
     * page receives it.
     */
    private var applyCount = 0

    @Inject
    lateinit var mNavigator: GroupMainNavigator
    @Inject
    lateinit var groupEventCenter: GroupEventCenter
    @Inject
    lateinit var errorHandler: ErrorHandler


    override fun provideLayout() = R.layout.group_set_fragment_set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here, before onViewPrepared starts the loads they react to.
        subscribeModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        initViews()
        initEvent()
        // The application count is asked for from the last stored visit time, which defaults to 0
        // when nothing has been stored yet.
        groupTag?.groupId?.let {
            viewModel.getGroupInfo(it)
            val lastGetMineApplyTime =
                AppContext.storageManager().userStorage().getLong(GROUP_GET_APPLY_MINE_TIME, 0L)
            viewModel.getGroupApplyCount(it, lastGetMineApplyTime)
        }
    }

    private fun initEvent() {
        requireView().findViewById<AppTitleLayout>(R.id.group_set_titleLy).setOnNavigationOnClickListener {
            // Without an edit no result is set here, so the activity finishes with its default
            // result.
            if (isEdit) requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }

        //管理兴趣爱好页面
        requireView().findViewById<LinearLayout>(R.id.groupSetLinManger).setOnClickListener {
            Lang.ifNonNull(groupTag) {
                // These assignments change the shared groupTag itself, so later uses of groupTag
                // on this screen carry type and skipType 7.
                it.type = 7
                it.skipType = 7
                mNavigator.openGroupWebFragment(it)
            }
        }
        //编辑群名
        requireView().findViewById<LinearLayout>(R.id.groupSetLinName).setOnClickListener {
            groupTag?.let {
                mNavigator.openGroupEditNameFragment(it)
            }
        }
        //修改群头像
        requireView().findViewById<LinearLayout>(R.id.groupSetLinImage).setOnClickListener {
            mNavigator.openGroupSelectBgFragment()
        }
        //申请页面
        requireView().findViewById<RelativeLayout>(R.id.groupApplyLinApply).setOnClickListener {
            Lang.ifNonNull(groupTag) {
                // Records the visit time first, so the next count query, such as the one after
                // edit type 4, counts only applications after this moment.
                AppContext.storageManager().userStorage()
                    .putLong(GROUP_GET_APPLY_MINE_TIME, System.currentTimeMillis())
                // Passes a new GroupTag rather than the shared one, carrying the current
                // applyCount and the nums and limit last copied from loaded info.
                mNavigator.openGroupApplyMyFragment(GroupTag(groupId = it.groupId, count = applyCount,nums = it.nums,limit = it.limit))
            }
        }
        //邀请兴趣
        requireView().findViewById<LinearLayout>(R.id.groupSetLinInvite).setOnClickListener {
            //TODO 邀请兴趣
        }
        //编辑简介
        requireView().findViewById<LinearLayout>(R.id.groupSetLinDes).setOnClickListener {
            groupTag?.let {
                mNavigator.openGroupEditDesFragment(it)
            }
        }
        //发起活动
        requireView().findViewById<TextView>(R.id.groupTvIdea).setOnClickListener {
            mNavigator.showActivityPublishPage(groupTag)
        }
    }


    private fun initViews() {
        // Shows the member count from the arguments until getInfoData replaces it with the loaded
        // value.
        requireView().findViewById<TextView>(R.id.groupSetUserNum).text = groupTag?.nums.toString()
    }

    private fun subscribeModule() {
        groupEventCenter.editGroupData.observe(this, {
            val editType = it.editType
            isEdit = true
            // Type 1 sets the name text, 2 changes only the tag's des, 3 uploads the chosen
            // background, 4 reloads info and the count, and 5 sets the member count; any other
            // type only sets isEdit.
            when (editType) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.groupTvName).text = it.editStr
                }
                2 -> {
                    groupTag?.des = it.editStr
                }
                3 -> {
                    groupTag?.groupId?.let { groupId -> viewModel.updateGroupImg(groupId, it.itemBgId) }
                }
                4 -> {
                    groupTag?.groupId?.let { groupId ->
                        viewModel.getGroupInfo(groupId)
                        val lastGetMineApplyTime =
                            AppContext.storageManager().userStorage()
                                .getLong(GROUP_GET_APPLY_MINE_TIME, 0L)
                        viewModel.getGroupApplyCount(groupId, lastGetMineApplyTime)
                        // Hides the badge at once; the getApplyData observer shows it again if the
                        // reloaded count is not zero.
                        requireView().findViewById<View>(R.id.setItemBadge).gone()
                        requireView().findViewById<TextView>(R.id.groupTvApplyNum).text = ""
                    }
                }
                5 -> {
                    requireView().findViewById<TextView>(R.id.groupSetUserNum).text =
                        it.editNum.toString()
                }
            }
        })
        viewModel.getInfoData.observe(this, {
            // A non-zero errorCode is ignored here; request failures are reported through
            // getInfoState instead.
            if (it.errorCode == 0) {
                Lang.ifNonNull(it.info) { info ->
                    groupTag?.let { group ->
                        group.limit = info.limit
                    }
                    groupTag?.nums = info.nums
                    requireView().findViewById<TextView>(R.id.groupSetUserNum).text =
                        info.nums.toString()
                    requireView().findViewById<TextView>(R.id.groupTvName).text = info.name
                }
            }
        })
        viewModel.getInfoState.observe(this, {
            if (it.isError()){
                errorHandler.handleError(it.error())
            }
        })
        viewModel.updateState.observe(this, {
            if (it.isError()) errorHandler.handleError(it.error())
        })
        viewModel.getApplyData.observe(this, {
            applyCount = it.count
            // For example, a count of 3 shows the badge with "新申请 3", while 0 hides the badge and
            // clears the text.
            if (applyCount == 0) {
                requireView().findViewById<View>(R.id.setItemBadge).gone()
                requireView().findViewById<TextView>(R.id.groupTvApplyNum).text = ""
            } else {
                requireView().findViewById<View>(R.id.setItemBadge).visible()
                requireView().findViewById<TextView>(R.id.groupTvApplyNum).text =
                    "新申请 $applyCount"
            }
        })
    }

    override fun handleBackPress(): Boolean {
        // Reports RESULT_OK the same way as the title navigation button does.
        if (isEdit) requireActivity().setResult(Activity.RESULT_OK)
        return super.handleBackPress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10119 with RESULT_OK is handled; any other request code or result is
        // ignored.
        if (requestCode == 10119) {
            if (resultCode == Activity.RESULT_OK) {
                isEdit = true
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

}
