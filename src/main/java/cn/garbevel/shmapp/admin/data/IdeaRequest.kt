/*
 * Request with a user id, the LastId key and a Limit value.
 */
package cn.garbevel.shmapp.admin.data

import com.google.gson.annotations.SerializedName

data class IdeaRequest(
    val UserId: String = "",
    @SerializedName("LastId") val lastId: Int,
    val Limit: Int
)
