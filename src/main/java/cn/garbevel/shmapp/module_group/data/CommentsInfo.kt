package cn.garbevel.shmapp.module_group.data

//  评论数据实体
data class CommentsInfo (
    val UserId: String = "",
    val Text: String = ""
)
