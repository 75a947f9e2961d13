package cn.garbevel.shmapp.main.data

/**
 * Info stays null unless a value is supplied; callers must check before reading it.
 */
data class CommentItemData(
    val ErrorCode: Int = 0,
    val Info: CommentDetail? = null
)
