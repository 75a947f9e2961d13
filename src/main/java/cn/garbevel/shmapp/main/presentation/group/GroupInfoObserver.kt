/*
 * Applies group info updates to the group home screen. When info is present with state 1, it
 * refreshes the fragment, stores the info, sets the title, and copies nums, desc and ownerId into
 * the group tag. It also shows the setting item only when the current user is the owner. Any other
 * state shows a notice that cannot be dismissed by tapping outside, and its confirm action goes
 * back. The cast throws on anything other than GroupInfoData.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.GroupInfoData
import com.android.base.utils.common.ifNonNull
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogManager

class GroupInfoObserver<T>(val fragment: GroupHomeFragment) : Observer<T> {

    override fun onChanged(data: T) {

        (data as GroupInfoData).info.ifNonNull {
            if (state == 1) {
                fragment.autoRefresh()
                fragment.mGroupInfo = this
                fragment.view!!.findViewById<AppTitleLayout>(R.id.groupAtl).setTitle(name)
                fragment.groupTag?.nums = nums
                fragment.groupTag?.des = desc
                fragment.groupTag?.ownerId = ownerId
                fragment.activityItemBinder.setGroupInfo(this)
                // This check relies on ownerId having been copied into groupTag just above, so it
                // compares against this update's owner.
                fragment.settingItem.isVisible =
                    fragment.appDataSource.user().id == fragment.groupTag?.ownerId

            } else {
                DialogManager.showConfirmDialog(fragment) {
                    message = "您已不在本群"
                    negativeText = ""
                    positiveText = "我知道了"
                    positiveListener = { fragment.onBackPressed() }
                }?.setCanceledOnTouchOutside(false)
            }
        }

        // This runs even when info is null, so the list is redrawn on every emission.
        fragment.groupAdapter.notifyDataSetChanged()
    }

}
