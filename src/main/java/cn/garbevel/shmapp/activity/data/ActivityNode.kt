package cn.garbevel.shmapp.activity.data

import com.google.gson.annotations.SerializedName

//活动详情节点信息
data class ActivityNode(
    @SerializedName("Text") val text: String = "",
    val Title: String = "",
    val Image: String = ""
)
