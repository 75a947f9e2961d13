/*
 * Describes one comment or reply decoded with Gson: annotated fields read PascalCase JSON keys,
 * while unannotated ones such as LikeCnt, TopReplies and image match their Kotlin names exactly as
 * written.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these empty values.
 */
data class CommentDetail(
    @SerializedName("Id") val id: String = "",
    @SerializedName("PostId") val postId: String = "",
    @SerializedName("UserId") val userId: String = "",
    val ReplyUserId: String = "",
    @SerializedName("ReplyCId") val replyCId: String = "",
    @SerializedName("ReplyText") val replyText: String = "",
    @SerializedName("ParentId") val parentId: String = "",
    @SerializedName("Level") val level: Int = 0,
    @SerializedName("Text") val text: String = "",
    @SerializedName("ReplyCnt") val replyCnt: Int = 0,
    val LikeCnt: Int = 0,
    @SerializedName("CreateTime") val createTime: Long = 0,
    val TopReplies: Array<String>? = null,
    val image: String = "",
    @SerializedName("UserName") val userName: String = "",
    @SerializedName("UserURL") val userURL: String = "",
    @SerializedName("ReplyUserName") val replyUserName: String = "",
    val ReplyUserURL: String = "",
)
