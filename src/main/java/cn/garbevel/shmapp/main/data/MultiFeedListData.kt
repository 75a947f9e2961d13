/*
 * Holds a decoded feed list response; fields missing from the JSON keep their defaults, so infos
 * may be null.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class MultiFeedListData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Infos") val infos: MutableList<FeedInfo>? = null, //动态列表
    @SerializedName("LastId") val lastId: Long = 0,
    @SerializedName("LastPostId") val lastPostId: String = ""
)
