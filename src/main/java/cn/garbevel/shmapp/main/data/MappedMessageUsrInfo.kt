/*
 * Per-user record of UserId, Name and Image strings, each with a default.
 */
package cn.garbevel.shmapp.main.data

data class MappedMessageUsrInfo(
        val UserId: String = "",
        val Name: String = "",
        val Image: String = ""
)
