package cn.garbevel.shmapp.main.data

import com.app.base.data.models.GroupInfo

/**
 * Infos may be null rather than empty; LastId defaults to 0.
 */
data class GroupListData(
    val ErrorCode: Int = 0,
    val Infos: MutableList<GroupInfo>? = null,
    val LastId: Long = 0
)
