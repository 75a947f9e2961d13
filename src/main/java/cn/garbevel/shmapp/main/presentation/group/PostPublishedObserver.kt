/*
 * Handles a publish result. For a post with state 1 it syncs the expand state, then updates the
 * pending item, scrolls the feed to the top, and marks the fragment as published with a non-empty
 * feed.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.PostVO
import kotlinx.coroutines.launch

class PostPublishedObserver<T>(private val fragment: GroupHomeFragment) : Observer<T> {

    override fun onChanged(post: T) {
        // Smart-casts post to PostVO for the rest of the method; any other type throws here.
        post as PostVO
        //发布动态成功
        if (post.state == 1) {
            fragment.postItemBinder.syncExpandState(post)
        }
        //更新发布动态-中
        fragment.groupAdapter.updatePendingPostState(post)
        fragment.lifecycleScope.launch {
            fragment.view!!.findViewById<RecyclerView>(R.id.groupFeedRvList)
                ?.smoothScrollToPosition(0)
        }
        // 更新数据
        fragment.isPublish = true
        fragment.activityItemBinder.setFeedIsEmpty(false)
        // This runs after the flags above are set, so position 0 rebinds against them.
        fragment.groupAdapter.notifyItemChanged(0)
    }

}
