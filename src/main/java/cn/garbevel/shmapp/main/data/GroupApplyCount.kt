package cn.garbevel.shmapp.main.data

/**
 * Both fields default to 0, so an absent Count reads as zero.
 */
data class GroupApplyCount(
    val ErrorCode: Int = 0,
    val Count: Int = 0
)
