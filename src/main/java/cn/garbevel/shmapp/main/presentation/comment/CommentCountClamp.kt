/*
 * Adds one to a post's comment count after resetting any negative count to zero, so -3 becomes 1.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO

internal object CommentCountClamp : (PostVO) -> Unit {
    override fun invoke(postVO: PostVO) {
        if (postVO.commentCnt < 0) {
            postVO.commentCnt = 0
        }
        postVO.commentCnt += 1
    }
}
