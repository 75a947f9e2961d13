/*
 * Defines callbacks for comment and post actions. Every method has an empty default body, so an
 * implementer overrides only the actions it handles and any other call does nothing.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.CommentDetail

interface CommentOperationCallback {
    fun deleteAndEditPost(item: PostVO) {}
    fun likePost(item: PostVO) {}
    fun addComment(text: String, mItem: PostVO?) {}
    fun showImageLocation(item: PostVO) {}
    fun deletePost(item: PostVO) {}
    fun blockPostOfUser(item: PostVO) {}
    fun reportPostOfUser(id: String, mid: Int) {}
    fun deleteComment(item: CommentDetail) {}
    fun deleteReplayComment(item: CommentDetail) {}
    fun reportCommentOfUser(item: CommentDetail) {}

}
