package cn.garbevel.shmapp.main.data

/**
 * Same shape as CommentOneList: a nullable Infos list and LastId defaulting to zero.
 */
data class CommentReplayList(
    val ErrorCode: Int = 0,
    val Infos: MutableList<CommentDetail>? = null,
    val LastId: Long = 0
)
