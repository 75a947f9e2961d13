/*
 * Turns a publishing-post event into a feed entry shown before the upload finishes. It builds a
 * PostVO from the event and the current user, inserts it as a pending post, and scrolls to the top
 * after a one-second delay. It then starts the upload for the current group, which is skipped when
 * groupTag or its groupId is null.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import com.app.base.debug.Debug
import com.app.base.router.PublishingPostInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublishingPostObserver<T>(private val fragment: GroupHomeFragment) : Observer<T> {

    override fun onChanged(info: T) {
        // Any type other than PublishingPostInfo throws here.
        info as PublishingPostInfo
        Debug.ifOpenLog { "publishing post event: $info" } // 发送动态通知
        //发布动态-展示发布中状态
        val vo = fragment.postMapper.buildPostVO(
            "FEED_EVENT",
            info,
            fragment.viewModel.appDataSource.user()
        )
        // The same vo instance is passed to uploadPost below, so the pending item and the upload
        // share one object.
        fragment.groupAdapter.addPendingPost(vo)
        // On the view's scope: a view destroyed within the delay cancels the scroll.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            fragment.view!!.findViewById<RecyclerView>(R.id.groupFeedRvList)
                ?.smoothScrollToPosition(0)
        }
        //发布动态-后台请求发布接口
        fragment.groupTag?.groupId?.let {
            fragment.viewModel.uploadPost(
                it,
                vo
            )
        }
    }

}
