/*
 * Keeps a user header as element 0 of a multi-type list of posts. The constructor seeds a blank
 * UserInfo, replaceUser swaps the header in place, and replaceAll puts the current user back in
 * front of every new list.
 */
package cn.garbevel.shmapp.main.presentation.profile

import android.content.Context

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.UserInfo

import com.android.base.adapter.recycler.MultiTypeAdapter

class ProfileAdapter(context: Context) : MultiTypeAdapter(context, listOf(UserInfo())) {

    private var user = UserInfo()

    fun replaceUser(user: UserInfo) {
        this.user = user
        replaceAt(0, user)
    }

    override fun replaceAll(elements: List<Any>) {
        // the header user always stays the first item
        val newList = elements.toMutableList()
        newList.add(0, user)
        super.replaceAll(newList)
    }

    /**
     * Rebinds only the first PostVO whose id matches; if no post matches, nothing happens.
     */
    fun expandOrFoldPost(postId: String) {
        list.asSequence().filterIsInstance<PostVO>().firstOrNull { it.id == postId }
                ?.let { notifyElementChanged(it) }
    }
}
