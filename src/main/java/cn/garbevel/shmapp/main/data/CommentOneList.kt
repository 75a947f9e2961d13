package cn.garbevel.shmapp.main.data

/**
 * A null Infos is distinct from an empty list, and LastId defaults to zero.
 */
data class CommentOneList(val ErrorCode: Int = 0, val Infos: MutableList<CommentDetail>? = null, val LastId: Long = 0)
