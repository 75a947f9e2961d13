package cn.garbevel.shmapp.main.data

/**
 * Property names are capitalised so default serialization matches the wire field names; renaming
 * them changes the request body.
 */
data class MoreFeedListRequest(
    val UserId: String,
    val LastId: Long,
    val LastPostId: String,
    val Limit: Int,
    val NeedUserImages: Boolean,
    val NeedGroupInfo: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg" //图片缩放
)
