/*
 * Holds a mixed feed with the ActivityList at position 0, then locally pending posts, then the
 * elements last passed to replaceAll. Pending posts are kept in their own list, so each full
 * refresh puts them back after the activity entry. This lasts until an element with the same id
 * arrives in a refresh. remove also drops a post from the pending list.
 */
package cn.garbevel.shmapp.main.presentation.group

import android.content.Context

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.ActivityList

import com.android.base.adapter.recycler.MultiTypeAdapter

import timber.log.Timber

class GroupFeedAdapter(context: Context) : MultiTypeAdapter(context, listOf(ActivityList())) {

    private val pendingPostList = mutableListOf<PostVO>()

    private var activityList = ActivityList()

    fun replaceActivity(list: ActivityList) {
        activityList = list
        replaceAt(0, list)
    }

    fun addPendingPost(postVO: PostVO) {
        pendingPostList.add(0, postVO)
        // Putting the post at index 1 keeps the newest pending post just after the activity entry,
        // the same order replaceAll rebuilds.
        addAt(1, postVO)
    }

    fun expandOrFoldPost(postId: String) {
        val item = list.asSequence().filterIsInstance<PostVO>().firstOrNull {
            it.id == postId || it.localId == postId
        }

        if (item != null) {
            notifyElementChanged(item)
        }
    }

    fun blockUser(userId: String) {
        removeIf { ((it is PostVO) && it.userId == userId) }
    }

    override fun replaceAll(elements: List<Any>) {
        Timber.d("replaceAll called ${elements.size}")
        val list = elements.toMutableList()
        // Pending posts that already appear in the new elements are no longer pending
        pendingPostList.removeAll { p ->
            elements.any { it is PostVO && p.id == it.id }
        }
        list.addAll(0, pendingPostList)
        // Inserting the activity at 0 after the pending posts sets the final order; for example,
        // pending [p2, p1] and elements [a, b] give [activity, p2, p1, a, b].
        list.add(0, activityList)
        super.replaceAll(list)
    }

    fun updatePendingPostState(postVO: PostVO) {
        notifyElementChanged(postVO)
    }

    fun getPendingPostList(): List<PostVO> {
        // Returns the backing list itself, so later changes to it show through to callers.
        return pendingPostList
    }

    override fun remove(element: Any): Boolean {
        val remove = super.remove(element)
        if (element is PostVO) {
            pendingPostList.remove(element)
        }
        return remove
    }
}
