/*
 * Reacts to a newly posted comment on the comment detail screen. It shows a success tip, adds one
 * to the post's comment count, and puts the new comment at the top of the list. After a short
 * delay, it scrolls the list when scrollToComment is set.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.CommentItemData

import com.android.base.utils.common.ifNonNull
import com.app.base.widget.dialog.TipsManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddCommentDataObserver<T>(private val fragment: CommentDetailFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The emitted value must be a CommentItemData; a null emission does nothing, and any other
        // type fails this cast.
        val itemData = t as CommentItemData?
        itemData.ifNonNull {
            TipsManager.showMessage(fragment.getString(R.string.main_comment_success))
            fragment.mPostVo.ifNonNull {
                commentCnt += 1
            }

            itemData?.info?.let {
                fragment.mAdapter?.addItem(0, it)
            }

            // On the view's scope: leaving the screen within the delay cancels the scroll.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(250)
                if (fragment.scrollToComment != null) {
                    fragment.view!!
                            .findViewById<RecyclerView>(R.id.commentDetailRvList)
                            .smoothScrollToPosition(1)
                }
            }
        }
    }

}
