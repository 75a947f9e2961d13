/*
 * Gson response with an error code and one GroupInfo under "Info", which stays null when absent.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.GroupInfo

data class GroupInfoData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Info") val info: GroupInfo? = null
)
