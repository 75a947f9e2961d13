/*
 * Gson model of one group member; Role and JoinTime have no @SerializedName, so their JSON keys
 * are the property names.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and fields absent from the
 * JSON keep these defaults.
 */
data class GroupUser (
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("State") val state: Int = 0,
    val Role: Int = 0,
    @SerializedName("Reason") val reason: String = "",
    @SerializedName("CreateTime") val createTime: Int = 0,
    val JoinTime: Int = 0,
    @SerializedName("Name") val name: String = "",
    @SerializedName("Image") val image: String = ""
)
