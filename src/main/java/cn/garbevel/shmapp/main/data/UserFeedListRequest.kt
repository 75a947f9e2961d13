/*
 * Gson request body asking for one page of a user's feed within a group; lastId is sent as
 * "LastId", and the other fields keep their capitalized names.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Qs defaults to a fixed image-processing parameter string unless the caller supplies another.
 */
data class UserFeedListRequest
    (
    val UserId : String,
    val GroupId : String,
    val QueryUserId : String,
    @SerializedName("LastId") val lastId : Long,
    val Limit : Int,
    val Qs : String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"
)
