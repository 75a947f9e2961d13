package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * The @SerializedName values are the server's field names; changing one changes the request body.
 */
data class GroupListRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("LastId") val lastPostId: Long = 0,
    @SerializedName("Limit") val pageSize: Int,
    @SerializedName("GroupType") val type: Int
)
