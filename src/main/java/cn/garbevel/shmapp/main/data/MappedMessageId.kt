/*
 * Result holding an ErrorCode and a list of PostIds, both defaulted.
 */
package cn.garbevel.shmapp.main.data

data class MappedMessageId(
        val ErrorCode: Int = 0,
        val PostIds: List<String> = emptyList()
)
