package cn.garbevel.shmapp.main.data

/**
 * LastSeqId and Limit have no defaults and must always be supplied.
 */
data class MessageListRequest(
    val UserId: String = "",  // 用户 ID
    val LastSeqId: Long,  // 上一次请求的最后一个 SeqId
    val Limit: Int // 分页大小
)
