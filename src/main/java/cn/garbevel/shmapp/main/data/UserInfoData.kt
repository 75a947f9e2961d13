package cn.garbevel.shmapp.main.data

/**
 * UserInfo is nullable but defaults to an empty UserInfo, so it is null only when set to null
 * explicitly.
 */
data class UserInfoData(val ErrorCode: Int = 0, val UserInfo: UserInfo? = UserInfo())
