/*
 * Immutable request value holding a user id, LastId, Limit and a default query string.
 */
package cn.garbevel.shmapp.module_group.data

data class GroupMangerRequest(
        val UserId: String = "",
        val LastId: Int,
        val Limit: Int,
        val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")
