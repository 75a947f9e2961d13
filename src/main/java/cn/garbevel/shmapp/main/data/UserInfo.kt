/*
 * Gson model of a user profile that maps capitalized JSON keys to camelCase properties; every
 * field defaults to an empty string or zero.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class UserInfo
    (
    @SerializedName("UserId") val userId : String = "",
    @SerializedName("Name") val name : String = "",
    @SerializedName("Image") val image : String = "",
    @SerializedName("Mid") val mid : Long = 0
)
