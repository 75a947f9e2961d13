package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.Image
import com.app.base.data.models.User

/**
 * Every property has a default, so a FeedInfo can be built with no arguments. Kotlin names are
 * case-sensitive, so `user` (User) and `userInfo` (UserInfo, wire name "User") are two separate properties.
 */
data class FeedInfo(
    val user: User? = null,
    @SerializedName("PostId") val postId: String = "",
    @SerializedName("Text") val text: String = "",
    @SerializedName("Images") val images: List<Image>? = null,
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("ActivityId") val activityId: String = "",
    @SerializedName("ActivityTitle") val activityTitle: String = "",
    val Attribute: Int = 0,
    @SerializedName("LikeCount") val likeCount: Int = 0,
    @SerializedName("CommentCount") val commentCount: Int = 0,
    val Comments: MutableList<CommentsInfo>? = null,
    @SerializedName("CreateTime") val createTime: Long = 0,
    val UpdateTime: Long = 0,
    @SerializedName("HasLike") val hasLike: Boolean = false,
    @SerializedName("User") val userInfo: UserInfo? = null,
    @SerializedName("Group") val group: FeedGroupInfo? = null
)
