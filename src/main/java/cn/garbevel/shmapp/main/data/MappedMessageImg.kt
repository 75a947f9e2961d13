/*
 * Result pairing an ErrorCode with a string-to-string UrlMap, both defaulted.
 */
package cn.garbevel.shmapp.main.data

data class MappedMessageImg(
        val ErrorCode: Int = 0,
        val UrlMap: Map<String, String> = emptyMap()
)
