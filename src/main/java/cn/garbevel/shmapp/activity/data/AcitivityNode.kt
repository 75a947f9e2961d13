package cn.garbevel.shmapp.activity.data

//活动详情节点信息
data class AcitivityNode(
    val Text: String = "",
    val Title: String = "",
    val Image: String = ""
)
