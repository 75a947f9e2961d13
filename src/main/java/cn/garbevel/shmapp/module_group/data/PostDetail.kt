/*
 * Pairs one FeedInfo with an error code; Info stays null unless given.
 */
package cn.garbevel.shmapp.module_group.data

data class PostDetail(
    val ErrorCode: Int = 0,
    val Info: FeedInfo? = null
)
