package cn.garbevel.shmapp.main.data

/**
 * All fields except Qs must be supplied; Qs defaults to a fixed image-processing query.
 */
data class FeedListRequest(
    val UserId: String,
    val GroupId: String,
    val LastId: Long,
    val Limit: Int,
    val NeedUserImages: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"
)
