package cn.garbevel.shmapp.module_group.data

/**
 * Both fields default to 0, so a missing Count reads as zero.
 */
data class GroupApplyCount(
    val ErrorCode: Int = 0,
    val Count: Int = 0
)
