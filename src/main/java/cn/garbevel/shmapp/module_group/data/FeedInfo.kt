package cn.garbevel.shmapp.module_group.data

import com.app.base.data.models.Image

// 动态信息实体
data class FeedInfo (
    val PostId          : String = "",
    val Text            : String = "",
    val Images          : List<Image>? = null,
    val UserId          : String = "",
    val GroupId         : String = "",
    val ActivityId      : String = "",
    val ActivityTitle   : String = "",
    val Attribute       : Int = 0,
    val LikeCount       : Int = 0,
    val CommentCount    : Int = 0,
    val Comments        : List<CommentsInfo>? = null,
    val CreateTime      : Long = 0,
    val UpdateTime      : Long = 0,
    val HasLike         : Boolean = false,
    val User            : UserInfo? = null
)
