/*
 * Gson-parsed detail response; a missing ErrorCode stays -1 and a missing Info stays null.
 */
package cn.garbevel.shmapp.activity.data

import com.google.gson.annotations.SerializedName

data class ActivityDetail(
    val ErrorCode: Int = -1,
    @SerializedName("Info") val info: ActivityData? = null
)
