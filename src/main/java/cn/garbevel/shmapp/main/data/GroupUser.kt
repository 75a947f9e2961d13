package cn.garbevel.shmapp.main.data

/**
 * Every field has a default so a response object missing any key still constructs, with empty
 * strings and zero ids.
 */
data class GroupUser (
    val Id: Int = 0,
    val UserId: String = "",
    val GroupId: String = "",
    val State: Int = 0,
    val Role: Int = 0,
    val Reason: String = "",
    val CreateTime: Int = 0,
    val JoinTime: Int = 0,
    val Name: String = "",
    val Image: String = ""
)
