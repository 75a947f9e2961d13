/*
 * Wraps a reply page: error code (-1 if absent), last id, and activities.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class ActivityList(
    @SerializedName("ErrorCode") val errorCode: Int = -1,
    @SerializedName("LastId") val lastId: Long = 0,
    @SerializedName("Infos") val infos: List<ActivityData>? = null
)
