package cn.garbevel.shmapp.main.data

/**
 * Defaults let a partial response deserialize; LastId is zero when absent.
 */
data class PostFeedData(
    val ErrorCode: Int = 0,
    val Info: FeedInfo? = null,
    val LastId: Long = 0
)
