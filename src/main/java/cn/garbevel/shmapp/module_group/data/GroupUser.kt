/*
 * Gson-mapped group member record with ids, state, role, timestamps, name and image.
 */
package cn.garbevel.shmapp.module_group.data

import com.google.gson.annotations.SerializedName

data class GroupUser(
        @SerializedName("Id") val id: Int = 0,
        @SerializedName("UserId") val userId: String = "",
        @SerializedName("GroupId") val groupId: String = "",
        @SerializedName("State") var state: Int = 0,
        val Role: Int = 0,
        @SerializedName("Reason") val reason: String = "",
        @SerializedName("CreateTime") val createTime: Long = 0,
        val JoinTime: Long = 0,
        @SerializedName("Name") val name: String = "",
        @SerializedName("Image") val image: String = "")
