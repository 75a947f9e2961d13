/*
 * Once a reply is posted, shows the success tip, applies CommentCountClamp to mPostVo, and inserts
 * the reply's info at index 0 under a parent comment.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.CommentItemData

import com.android.base.utils.common.Lang
import com.app.base.widget.dialog.TipsManager

internal class ReplyAddedAction(
    private val item: CommentItemData,
    private val observer: CommentItemObserver<*>
) : (CommentItemData) -> Unit? {

    override fun invoke(data: CommentItemData): Unit? =
        observer.fragment.let {
            TipsManager.showMessage(it.getString(R.string.main_replay_success))
            Lang.ifNonNull(it.mPostVo, CommentCountClamp)
            // A level-1 target files the reply under its own id, and a deeper one files it under
            // its parentId. A null info inserts nothing.
            if (it.mCommentData.level == 1) {
                item.info?.let { info -> it.mAdapter?.addReplayItem(it.mCommentData.id, 0, info) }
            } else {
                item.info?.let { info ->
                    it.mAdapter?.addReplayItem(it.mCommentData.parentId, 0, info)
                }
            }
        }
}
