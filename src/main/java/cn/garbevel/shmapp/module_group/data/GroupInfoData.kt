/*
 * Gson model for one group; when Info is absent, info stays null, and missing numbers stay 0.
 */
package cn.garbevel.shmapp.module_group.data

import com.app.base.data.models.GroupInfo
import com.google.gson.annotations.SerializedName

data class GroupInfoData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Info") val info: GroupInfo? = null,
    @SerializedName("Result") val result: Int = 0
)
