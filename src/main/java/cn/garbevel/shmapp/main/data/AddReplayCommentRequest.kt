/*
 * Bundles the post, user, comment, text and image ids for one reply.
 */
package cn.garbevel.shmapp.main.data

data class AddReplayCommentRequest(
    val PostId: String,
    val UserId: String,
    val CommentId: String,
    val Text: String,
    val PostImgId: String
)
