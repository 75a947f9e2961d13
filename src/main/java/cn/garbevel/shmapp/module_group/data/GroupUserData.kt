/*
 * Gson-mapped response with an error code, LastId and a nullable GroupUser members list.
 */
package cn.garbevel.shmapp.module_group.data

import com.google.gson.annotations.SerializedName

data class GroupUserData(
        @SerializedName("ErrorCode") val errorCode: Int = 0,
        @SerializedName("LastId") val lastId: Int = 0,
        @SerializedName("Members") val members: List<GroupUser>? = null)
