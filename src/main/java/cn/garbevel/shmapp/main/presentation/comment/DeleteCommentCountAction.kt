/*
 * Lowers a post's commentCnt by the deletion's deletedCommentNum, so 10 with 3 deleted becomes 7.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.DeleteComment

internal class DeleteCommentCountAction(private val comment: DeleteComment) : (PostVO) -> Unit {

    override fun invoke(post: PostVO) {
        post.commentCnt -= comment.deletedCommentNum
    }
}
