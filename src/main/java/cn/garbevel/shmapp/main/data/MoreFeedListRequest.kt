package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * The @SerializedName values are the wire field names; changing one changes the request body.
 */
data class MoreFeedListRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("LastId") val lastId: Long,
    @SerializedName("LastPostId") val lastPostId: String,
    @SerializedName("Limit") val pageSize: Int,
    @SerializedName("NeedUserImages") val isMore: Boolean,
    @SerializedName("NeedGroupInfo") val hasCache: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg" //图片缩放
)
