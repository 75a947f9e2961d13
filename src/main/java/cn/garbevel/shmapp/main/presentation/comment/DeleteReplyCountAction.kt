/*
 * Does the same subtraction as DeleteCommentCountAction: commentCnt drops by deletedCommentNum,
 * e.g. 5 minus 2 gives 3.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.DeleteComment

internal class DeleteReplyCountAction(private val comment: DeleteComment) : (PostVO) -> Unit {

    override fun invoke(post: PostVO) {
        post.commentCnt -= comment.deletedCommentNum
    }
}
