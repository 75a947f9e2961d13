package cn.garbevel.shmapp.main.data

/**
 * GroupId and Limit have no defaults and must be given. Qs is preset to a fixed image-processing
 * string.
 */
data class ActivityRequest(
    val UserId: String = "",
    val GroupId: String,
    val Limit: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
