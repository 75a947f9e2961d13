/*
 * Page of groups; LastId is the cursor to send with the next request.
 */
package cn.garbevel.shmapp.module_group.data

import com.app.base.data.models.GroupInfo

data class GroupListData(
    val ErrorCode: Int = 0,
    val Infos: List<GroupInfo>? = null,
    val LastId: Int = 0
)
