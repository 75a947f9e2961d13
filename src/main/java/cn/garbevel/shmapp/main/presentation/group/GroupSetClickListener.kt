/*
 * Opens the group settings page on click, first hiding the home badge view. Nothing happens
 * without a group tag, and the fragment's view must exist for the !! to pass.
 */
package cn.garbevel.shmapp.main.presentation.group

import android.view.View

import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.common.Lang

class GroupSetClickListener(private val fragment: GroupHomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Lang.ifNonNull(fragment.groupTag) {
            fragment.view!!.findViewById<View>(R.id.homeItemBadge).gone()
            fragment.mNavigator.openGroupSetFragment(this)
        }
    }

}
