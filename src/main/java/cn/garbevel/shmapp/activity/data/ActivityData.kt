package cn.garbevel.shmapp.activity.data

import com.google.gson.annotations.SerializedName

//活动
data class ActivityData(
    @SerializedName("ActivityId") val activityId: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Nodes") val nodes: List<ActivityNode>? = null,
    @SerializedName("GroupId") val groupId: String = "",
    val UserId: String = "",
    @SerializedName("StartTime") val startTime: Long = 0,
    @SerializedName("EndTime") val endTime: Long = 0,
    var Permit: Int = 0,
    val PostNum: Int = 0,
    @SerializedName("CreateTime") val createTime: Long = 0,
    val UpdateTime: Long = 0,
    @SerializedName("Status") val status: Int = 0,
    var isTitle: Boolean = false,
    @SerializedName("CurrentTime") var currentTime: Long = 0
)
