/*
 * Has exactly the same fields and JSON keys as CommentOneList, yet is a separate type, so neither
 * can stand in for the other.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class CommentReplayList(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Infos") val infos: MutableList<CommentDetail>? = null,
    @SerializedName("LastId") val lastId: Long = 0
)
