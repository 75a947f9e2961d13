package cn.garbevel.shmapp.module_group.data

//  活动数据请求参数体
data class ActivityRequest (
    val UserId: String = "",
    val GroupId: String,
    val LastId: Int,
    val Limit: Int,
    val Status: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
