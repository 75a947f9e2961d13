/*
 * Holds one page of idea records parsed by Gson, where ErrorCode defaults to -1.
 */
package cn.garbevel.shmapp.admin.data

import com.google.gson.annotations.SerializedName

data class IdeaList(
    val ErrorCode: Int = -1,
    @SerializedName("LastId") val lastId: Int = 0,
    @SerializedName("Infos") val infos: MutableList<IdeaData>? = null
)
