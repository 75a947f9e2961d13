package cn.garbevel.shmapp.main.data

import com.app.base.data.models.GroupInfo

/**
 * Info defaults to null, so readers must handle a missing group.
 */
data class GroupInfoData(
    val ErrorCode: Int = 0,
    val Info: GroupInfo? = null
)
