package cn.garbevel.shmapp.main.data

/**
 * Counts and level default to zero, so an absent count reads as nothing deleted.
 */
data class DeleteComment(

    val ErrorCode: Int = 0,
    val DeletedCommentNum: Int = 0,
    val Level: Int = 0,
    val PostId: String = ""
)
