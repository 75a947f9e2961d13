package cn.garbevel.shmapp.main.data

/**
 * UserId defaults to empty, but LastId and Limit have no default.
 */
data class GroupApplyRequest(
    val UserId: String = "",
    val LastId: Long,
    val Limit: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"
)
