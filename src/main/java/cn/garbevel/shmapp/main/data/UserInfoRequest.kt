package cn.garbevel.shmapp.main.data

/**
 * 获取用户信息的请求参数
 */
data class UserInfoRequest(
    val UserId: String,
    val QueryUserId: String
)
