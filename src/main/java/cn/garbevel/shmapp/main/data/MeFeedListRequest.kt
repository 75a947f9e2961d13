/*
 * Request for postListOfUser; lastId is serialized as LastId, and 0 asks for the first page, which
 * is the cached one.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class MeFeedListRequest(
        val UserId: String,
        @SerializedName("LastId") val lastId: Long,
        val Limit: Int,
        val NeedGroupInfo: Boolean,
        val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg",
)
