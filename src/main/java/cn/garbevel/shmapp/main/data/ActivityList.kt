package cn.garbevel.shmapp.main.data

/**
 * ErrorCode defaults to -1 and Infos to null, so an instance built from defaults carries no items.
 */
data class ActivityList(
    val ErrorCode: Int = -1,
    val LastId: Long = 0,
    val Infos: List<ActivityData>? = null
)
