package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.CommentOneList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommentListObserver<T>(val fragment: CommentDetailFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val oneList = t as CommentOneList
        // lastId is stored even for an empty page so the next load-more continues from it.
        fragment.mLastId = oneList.lastId
        if (oneList.infos.isNullOrEmpty()) {
            // An empty page ends loading more with no further data.
            fragment.loadMoreCompleted(false)
        } else {
            // Load-more appends the page; otherwise a refresh replaces the whole list.
            if (fragment.isLoadingMore) {
                fragment.loadMoreCompleted(true)
                fragment.mAdapter?.addAllComment(oneList.infos)
            } else {
                fragment.mAdapter?.replaceCommentList(oneList.infos)
            }
            fragment.loadMoreCompleted(true)
        }
        fragment.refreshCompleted()
        // isFirstCome is cleared before the launch, so the scroll is tried only once per fragment.
        if (fragment.isFirstCome) {
            fragment.isFirstCome = false
            // After the first page arrives, scroll down to the comments once the list has laid out;
            // on the view's scope, so a view destroyed within the delay cancels the scroll.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The delay gives the adapter time to lay out new items; scrolling to position 1
                // skips the post header.
                delay(250)
                if (fragment.scrollToComment != null) {
                    fragment.view!!.findViewById<RecyclerView>(R.id.commentDetailRvList)
                        .smoothScrollToPosition(1)
                }
            }
        }
    }
}
