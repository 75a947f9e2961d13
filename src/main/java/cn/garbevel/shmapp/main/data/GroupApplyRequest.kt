/*
 * Gson request body sending lastPostId as "LastId" and pageSize as "Limit"; userId defaults to
 * empty, and Qs to a fixed string.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupApplyRequest(
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("LastId") val lastPostId: Long,
    @SerializedName("Limit") val pageSize: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"
)
