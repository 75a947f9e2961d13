/*
 * Gson response with a list of GroupInfo under "Infos" and a LastId; absent keys leave null and 0.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.GroupInfo

data class GroupListData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Infos") val infos: MutableList<GroupInfo>? = null,
    @SerializedName("LastId") val lastId: Long = 0
)
