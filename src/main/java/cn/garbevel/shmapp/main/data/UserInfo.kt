package cn.garbevel.shmapp.main.data

/**
 * Every field has a default, so a UserInfo can be built with no arguments: empty strings and Mid
 * of zero.
 */
data class UserInfo
    (
    val UserId : String = "",
    val Name : String = "",
    val Image : String = "",
    val Mid : Long = 0
)
