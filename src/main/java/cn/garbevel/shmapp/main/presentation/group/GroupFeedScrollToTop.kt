/*
 * Smooth-scrolls the group feed list back to position 0; call it only while the fragment's view
 * exists, or the !! throws.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R

class GroupFeedScrollToTop(private val fragment: GroupHomeFragment) {

    fun scrollToTop() {
        fragment.view!!.findViewById<RecyclerView>(R.id.groupFeedRvList)
            .smoothScrollToPosition(0)
    }

}
