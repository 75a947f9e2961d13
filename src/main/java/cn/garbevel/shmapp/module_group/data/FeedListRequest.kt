/*
 * Body for paging a group's feed, with two cursors, a page size and an image query string.
 */
package cn.garbevel.shmapp.module_group.data

data class FeedListRequest(
    val UserId: String,
    val GroupId: String,
    val LastId: Int,
    val LastPostId: String,
    val Limit: Int,
    val NeedUserImages: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
