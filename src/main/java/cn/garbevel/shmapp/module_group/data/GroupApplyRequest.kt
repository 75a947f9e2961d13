/*
 * Paged request body for join applications: cursor LastId, page size Limit, image query Qs.
 */
package cn.garbevel.shmapp.module_group.data

data class GroupApplyRequest(
    val UserId: String = "",
    val LastId: Int,
    val Limit: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
)
