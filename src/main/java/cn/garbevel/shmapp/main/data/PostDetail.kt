package cn.garbevel.shmapp.main.data

/**
 * Info stays null when the response omits it, so callers must check before use.
 */
data class PostDetail(
    val ErrorCode: Int = 0,
    val Info: FeedInfo? = null
)
