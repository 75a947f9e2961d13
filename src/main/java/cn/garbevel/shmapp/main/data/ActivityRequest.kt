/*
 * Request body for a group's activities; pageSize is sent as Limit, and groupId and pageSize must
 * be passed.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class ActivityRequest(
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("Limit") val pageSize: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
