/*
 * Wraps one comment response: an ErrorCode plus an Info that may be null.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class CommentItemData(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Info") val info: CommentDetail? = null
)
