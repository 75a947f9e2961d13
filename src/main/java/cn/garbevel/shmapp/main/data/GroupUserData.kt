/*
 * Reply for one page of a group's members, with the member cursor and, when requested, the group
 * owner.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupUserData (
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("LastId") val lastId: Long = 0,
    @SerializedName("Members") val members: List<GroupUser>? = null,
    @SerializedName("Owner") val owner: GroupUser? = null
)
