package cn.garbevel.shmapp.module_group.data

data class GroupUserData(
        val ErrorCode: Int = 0,
        val LastId: Int = 0,
        val Members: List<GroupUser>? = null)
