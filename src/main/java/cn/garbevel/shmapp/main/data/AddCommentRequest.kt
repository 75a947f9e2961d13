/*
 * Request to comment on a post; every field must be supplied.
 */
package cn.garbevel.shmapp.main.data

data class AddCommentRequest(
    val PostId: String,
    val UserId: String,
    val ReplyUserId: String,
    val Text: String,
    val PostImgId: String,
    val PostText: String
)
