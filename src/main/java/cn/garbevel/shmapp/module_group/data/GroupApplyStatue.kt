/*
 * Result of an apply or kick action, carrying only an error code.
 */
package cn.garbevel.shmapp.module_group.data

import com.google.gson.annotations.SerializedName

data class GroupApplyStatue(
    @SerializedName("ErrorCode") val errorCode: Int = 0
)
