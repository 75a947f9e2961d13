/*
 * Request with user and group ids, an optional OriginalId, and Long start and end times.
 */
package cn.garbevel.shmapp.admin.data

data class PostIdeaRequest(
    val UserId: String,
    val GroupId: String,
    val OriginalId: String = "",
    val StartTime: Long,
    val EndTime: Long
)
