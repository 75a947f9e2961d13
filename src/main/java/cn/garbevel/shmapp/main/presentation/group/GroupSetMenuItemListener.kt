/*
 * Does the same as the click listener, but for a menu item. With a group tag present, it hides the
 * home badge view and opens the group settings page. The fragment's view must exist.
 */
package cn.garbevel.shmapp.main.presentation.group

import android.view.MenuItem
import android.view.View

import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.common.Lang

class GroupSetMenuItemListener(private val fragment: GroupHomeFragment) : (MenuItem) -> Unit {

    override fun invoke(item: MenuItem) {
        Lang.ifNonNull(fragment.groupTag) {
            fragment.view!!.findViewById<View>(R.id.homeItemBadge).gone()
            fragment.mNavigator.openGroupSetFragment(this)
        }
    }

}
