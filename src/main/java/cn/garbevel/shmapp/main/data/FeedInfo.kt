package cn.garbevel.shmapp.main.data

import com.app.base.data.models.Image
import com.app.base.data.models.User

/**
 * Every property has a default, so a FeedInfo can be built with no arguments. Kotlin names are
 * case-sensitive, so `user` (User) and `User` (UserInfo) are two separate properties.
 */
data class FeedInfo(
    val user: User? = null,
    val PostId: String = "",
    val Text: String = "",
    val Images: List<Image>? = null,
    val UserId: String = "",
    val GroupId: String = "",
    val ActivityId: String = "",
    val ActivityTitle: String = "",
    val Attribute: Int = 0,
    val LikeCount: Int = 0,
    val CommentCount: Int = 0,
    val Comments: MutableList<CommentsInfo>? = null,
    val CreateTime: Long = 0,
    val UpdateTime: Long = 0,
    val HasLike: Boolean = false,
    val User: UserInfo? = null,
    val Group: FeedGroupInfo? = null
)
