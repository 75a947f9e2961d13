/*
 * Response wrapper pairing an error code with a profile; the profile is nullable, so callers must
 * handle its absence.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class UserInfoData(@SerializedName("ErrorCode") val errorCode: Int = 0, @SerializedName("UserInfo") val userInfo: UserInfo? = UserInfo())
