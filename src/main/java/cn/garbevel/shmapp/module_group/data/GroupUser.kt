package cn.garbevel.shmapp.module_group.data

/**
 * State is var so a member's state can be changed in place after an action such as agree or kick.
 */
data class GroupUser(
        val Id: Int = 0,
        val UserId: String = "",
        val GroupId: String = "",
        var State: Int = 0,
        val Role: Int = 0,
        val Reason: String = "",
        val CreateTime: Long = 0,
        val JoinTime: Long = 0,
        val Name: String = "",
        val Image: String = "")
