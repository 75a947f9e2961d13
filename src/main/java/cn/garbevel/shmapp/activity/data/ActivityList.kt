package cn.garbevel.shmapp.activity.data

import com.google.gson.annotations.SerializedName

// 活动列表信息
data class ActivityList(
    val ErrorCode: Int = -1,
    @SerializedName("LastId") val lastId: Int = 0,
    @SerializedName("Infos") val infos: MutableList<ActivityData>? = null
)
