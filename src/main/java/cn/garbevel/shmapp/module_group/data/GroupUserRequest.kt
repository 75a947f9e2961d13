/*
 * Holds the ids and limit for a group member request; LastMemberId and Limit have no defaults, so
 * callers must always pass them.
 */
package cn.garbevel.shmapp.module_group.data

data class GroupUserRequest(
        val UserId: String = "",
        val GroupId: String = "",
        val LastMemberId:Int,
        val Limit: Int
)
