package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.DeleteComment

internal class DeleteCommentCountLambda14(private val comment: DeleteComment) : (PostVO) -> Unit {

    override fun invoke(it: PostVO) {
        // Same subtraction as the other delete handler; the count is not clamped at zero.
        it.commentCnt -= comment.deletedCommentNum
    }
}
