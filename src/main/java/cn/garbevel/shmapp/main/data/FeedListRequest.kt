/*
 * Gson request body for one feed page; pageSize is sent as "Limit", isMore as "NeedUserImages",
 * and Qs under its own name.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class FeedListRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("LastId") val lastId: Long,
    @SerializedName("Limit") val pageSize: Int,
    @SerializedName("NeedUserImages") val isMore: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"
)
