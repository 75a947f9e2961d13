/*
 * Wraps one decoded post and its error code; info stays null if absent.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class PostDetail(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Info") val info: FeedInfo? = null
)
