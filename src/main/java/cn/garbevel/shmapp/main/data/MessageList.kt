/*
 * Holds one page of MessageV2 entries with its sequence-id bounds; Infos may be null.
 */
package cn.garbevel.shmapp.main.data

data class MessageList(
    val Infos: List<MessageV2>? = null,
    val EndSeqId: Long = 0,
    val StartSeqId: Long = 0
)
