package cn.garbevel.shmapp.activity.data

//活动
data class ActivityData(
    val ActivityId: String = "",
    val Title: String = "",
    val Image: String = "",
    val Nodes: List<AcitivityNode>? = null,
    val GroupId: String = "",
    val UserId: String = "",
    val StartTime: Long = 0,
    val EndTime: Long = 0,
    var Permit: Int = 0,
    val PostNum: Int = 0,
    val CreateTime: Long = 0,
    val UpdateTime: Long = 0,
    val Status: Int = 0,
    var isTitle: Boolean = false,
    var CurrentTime: Long = 0
)
