/*
 * Member-list request body; property names are sent as JSON keys without renaming.
 */
package cn.garbevel.shmapp.main.data

data class GroupUserRequest(
    val UserId: String = "",
    val GroupId: String = "",
    val LastMemberId: Int,
    val Limit: Int,
    val NeedOwner: Boolean = false,
)
