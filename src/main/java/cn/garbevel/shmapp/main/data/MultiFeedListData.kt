package cn.garbevel.shmapp.main.data

/**
 * Every field defaults, so a response missing fields still deserializes; a null Infos means no
 * items.
 */
data class MultiFeedListData(
    val ErrorCode: Int = 0,
    val Infos: List<FeedInfo>? = null, //动态列表
    val LastId: Long = 0,
    val LastPostId: String = ""
)
