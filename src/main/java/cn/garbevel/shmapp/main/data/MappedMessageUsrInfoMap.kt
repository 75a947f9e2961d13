/*
 * Result holding an ErrorCode and MapInfos, which maps string keys to MappedMessageUsrInfo
 * records.
 */
package cn.garbevel.shmapp.main.data

data class MappedMessageUsrInfoMap(
        val ErrorCode: Int = 0,
        val MapInfos: Map<String, MappedMessageUsrInfo> = emptyMap()
)
