/*
 * Holds a user's id, name and image, each an empty string by default.
 */
package cn.garbevel.shmapp.module_group.data

data class UserInfo(
    val UserId: String="",
    val Name: String="",
    val Image: String=""
)
