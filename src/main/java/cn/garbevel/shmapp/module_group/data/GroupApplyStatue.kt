package cn.garbevel.shmapp.module_group.data

/**
 * Carries only an ErrorCode, shared by the kick, agree and reject responses.
 */
data class GroupApplyStatue(
    val ErrorCode: Int = 0
)
