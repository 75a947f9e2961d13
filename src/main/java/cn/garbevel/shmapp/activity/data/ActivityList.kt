package cn.garbevel.shmapp.activity.data

// 活动列表信息
data class ActivityList(
    val ErrorCode: Int = -1,
    val LastId: Int = 0,
    val Infos: List<ActivityData>? = null
)
