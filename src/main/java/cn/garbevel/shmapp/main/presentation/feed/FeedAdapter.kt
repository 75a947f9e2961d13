/*
 * Feed adapter that keeps a group entry at index 0 followed by locally created pending posts;
 * replaceAll rebuilds that order around new data.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.content.Context
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.GroupListData
import com.android.base.adapter.recycler.MultiTypeAdapter
import timber.log.Timber

class FeedAdapter(context: Context) : MultiTypeAdapter(context, listOf(GroupListData())) {
    private val pendingPosts = mutableListOf<PostVO>()

    fun getPendingPostList() = pendingPosts

    private var groupList = GroupListData()

    fun replaceGroup(list: GroupListData) {
        groupList = list
        replaceAt(0, list)
    }

    fun addPendingPost(postVO: PostVO) {
        // Newest pending post goes first, in the kept list and at adapter position 1, right after
        // the group entry.
        pendingPosts.add(0, postVO)
        addAt(1, postVO)
    }

    fun expandOrFoldPost(postId: String) {
        // Matching localId too finds a post with no server id yet; nothing is notified when none
        // matches.
        list.asSequence().filterIsInstance<PostVO>().firstOrNull {
            it.id == postId || it.localId == postId
        }?.let {
            notifyElementChanged(it)
        }
    }

    fun blockUser(userId: String) {
        // The block state carries the id of the post whose author was blocked (post/block takes a post id).
        val blocked = list.asSequence().filterIsInstance<PostVO>().firstOrNull { it.id == userId }?.userId ?: userId
        removeIf {
            it is PostVO && it.userId == blocked
        }
    }

    override fun replaceAll(elements: List<Any>) {
        Timber.d("replaceAll called ${elements.size}")
        val list = elements.toMutableList()
        // Pending posts that already came back in the new data are no longer kept separately
        pendingPosts.removeAll { pendingPost ->
            elements.any { it is PostVO && it.id == pendingPost.id }
        }
        // Example: elements [A, B] with pending [P, B] leaves pending [P] and yields [group, P, A,
        // B].
        list.addAll(0, pendingPosts)
        list.add(0, groupList)
        super.replaceAll(list)
    }

    fun updatePendingPostState(postVO: PostVO) {
        notifyElementChanged(postVO)
    }

    override fun remove(element: Any): Boolean {
        return super.remove(element).also {
            if (element is PostVO) {
                pendingPosts.remove(element)
            }
        }
    }
}
