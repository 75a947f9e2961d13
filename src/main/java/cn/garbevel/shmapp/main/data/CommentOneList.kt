/*
 * Decodes a comment list response: an ErrorCode, a nullable mutable Infos list and a LastId
 * number.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class CommentOneList(@SerializedName("ErrorCode") val errorCode: Int = 0, @SerializedName("Infos") val infos: MutableList<CommentDetail>? = null, @SerializedName("LastId") val lastId: Long = 0)
