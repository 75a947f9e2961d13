package cn.garbevel.shmapp.admin.data

/**
 * LastId and Limit have no defaults, so callers must pass both.
 */
data class IdeaRequest(
    val UserId: String = "",
    val LastId: Int,
    val Limit: Int
)
