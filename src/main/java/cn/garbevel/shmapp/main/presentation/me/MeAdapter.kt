/*
 * Keeps the user header at position 0 above the post list and prepends the latest user on every
 * replaceAll, so callers pass posts only.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.content.Context
import cn.garbevel.shmapp.main.common.PostVO
import com.android.base.adapter.recycler.MultiTypeAdapter
import com.app.base.data.models.User

class MeAdapter(context: Context) : MultiTypeAdapter(context, listOf(User.NOT_LOGIN)) {

    /**
     * The user is kept here so that replaceAll can put it back at the top.
     */
    private var user: User = User.NOT_LOGIN

    fun replaceUser(user: User) {
        this.user = user
        replaceAt(0, user)
    }

    override fun replaceAll(elements: List<*>) {
        val list = elements.toMutableList().apply { add(0, user) }
        super.replaceAll(list)
    }

    /**
     * Redraws only the first PostVO with that id and does nothing when none matches.
     */
    fun expandOrFoldPost(postId: String) {
        list.asSequence()
            .filterIsInstance<PostVO>()
            .firstOrNull { it.id == postId }
            ?.let { notifyElementChanged(it) }
    }
}
