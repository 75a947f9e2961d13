package cn.garbevel.shmapp.main.data

/**
 * Members and Owner stay null when absent, so callers must handle a missing list or owner.
 */
data class GroupUserData (
    val ErrorCode: Int = 0,
    val LastId: Long = 0,
    val Members: List<GroupUser>? = null,
    val Owner: GroupUser? = null
)
