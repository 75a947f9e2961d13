/*
 * Holds a decoded response with one optional feed item, an error code and LastId.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class PostFeedData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Info") val info: FeedInfo? = null,
    @SerializedName("LastId") val lastId: Long = 0
)
