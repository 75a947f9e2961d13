/*
 * Handles group-level actions from the group activity items. These open the activity list, member
 * list, publish and activity pages, or show the invite and description dialogs. Most actions do
 * nothing when the fragment's group tag or the passed group info is null.
 */
package cn.garbevel.shmapp.main.presentation.group

import cn.garbevel.shmapp.main.data.ActivityData
import cn.garbevel.shmapp.main.widget.GroupDesDialog
import cn.garbevel.shmapp.main.widget.GroupInviteDialog

import com.android.base.utils.common.Lang
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.TipsManager

class GroupHomeGroupCallback(private val fragment: GroupHomeFragment) :
    GroupActivityItemBinder.GroupOperationCallback {

    override fun checkAllActivity() {
        Lang.ifNonNull(fragment.groupTag) {
            fragment.mNavigator.showActivityListPage(groupId, ownerId)
        }
    }

    override fun inviteUser(info: GroupInfo?) {
        if (info != null) {
            // Invites are allowed only while the member limit is above the current count; with
            // limit 50 and 50 members the tip is shown instead of the dialog.
            if (info.limit > info.nums) {
                GroupInviteDialog(fragment.requireContext(), info).show(
                    fragment.requireActivity().supportFragmentManager,
                    "invite"
                )
            } else {
                TipsManager.showMessage("群成员已到${info.limit}人，暂不可邀请好友")
            }
        }
    }

    override fun showGroupDes(info: GroupInfo?) {
        if (info != null) {
            (GroupDesDialog(fragment.requireContext(), info)).show(
                fragment.requireActivity().supportFragmentManager, "des"
            )
        }
    }

    override fun showGroupUser(info: GroupInfo?) {
        Lang.ifNonNull(info) {
            fragment.groupTag?.let { tag ->
                tag.limit = fragment.mGroupInfo?.limit ?: 50
                tag.type = 6
                tag.skipType = 2
                tag.nums = fragment.mGroupInfo?.nums ?: 0
                fragment.mNavigator.openGroupUserFragment(tag)
            }
        }
    }

    override fun showPublish() {
        fragment.mNavigator.showPublishPage()
    }

    override fun showActivityDetail(activity: ActivityData) {
        // The activity page opens only when the group tag and its group id are both present.
        fragment.groupTag?.groupId?.let {
            fragment.mNavigator.showActivityDetailPage(
                activity.activityId,
                it,
                activity.status,
                "",
                2
            )
        }
    }

    override fun showActivityPublishPage(info: GroupInfo?) {
        Lang.ifNonNull(info) { fragment.mNavigator.showActivityPublishPage(id) }
    }

}
