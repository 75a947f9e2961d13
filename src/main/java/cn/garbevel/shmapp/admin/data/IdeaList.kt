package cn.garbevel.shmapp.admin.data

/**
 * ErrorCode defaults to -1 when absent. Infos may be null rather than empty.
 */
data class IdeaList(
    val ErrorCode: Int = -1,
    val LastId: Int = 0,
    val Infos: List<IdeaData>? = null
)
