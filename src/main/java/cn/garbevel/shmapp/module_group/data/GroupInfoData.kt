package cn.garbevel.shmapp.module_group.data

import com.app.base.data.models.GroupInfo

/**
 * Info is nullable; an error response may carry no group.
 */
data class GroupInfoData(
    val ErrorCode: Int = 0,
    val Info: GroupInfo? = null,
    val Result: Int = 0
)
