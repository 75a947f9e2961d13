package cn.garbevel.shmapp.main.data

/**
 * Every property has a default, so an instance can be built with no arguments. TopReplies is an
 * Array, so the generated equals and hashCode compare it by reference, not by contents.
 */
data class CommentDetail(
    val Id: String = "",
    val PostId: String = "",
    val UserId: String = "",
    val ReplyUserId: String = "",
    val ReplyCId: String = "",
    val ReplyText: String = "",
    val ParentId: String = "",
    val Level: Int = 0,
    val Text: String = "",
    val ReplyCnt: Int = 0,
    val LikeCnt: Int = 0,
    val CreateTime: Long = 0,
    val TopReplies: Array<String>? = null,
    val image: String = "",
    val UserName: String = "",
    val UserURL: String = "",
    val ReplyUserName: String = "",
    val ReplyUserURL: String = "",
)
