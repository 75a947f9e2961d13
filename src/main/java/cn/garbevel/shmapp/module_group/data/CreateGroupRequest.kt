package cn.garbevel.shmapp.module_group.data

//  activity创建group请求数据体
data class CreateGroupRequest (
    val UserId: String = "",
    val Name: String = "",
    val Desc: String = "",
    val ImageResId: String = "",
    val Notice: String = "",
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
