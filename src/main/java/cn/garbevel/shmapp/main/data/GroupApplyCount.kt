/*
 * Gson response with an error code and a count, each 0 when absent.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupApplyCount(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Count") val count: Int = 0
)
