/*
 * Holds one activity as Gson reads it from JSON: title, image, content nodes, owning group and
 * user, time stamps and status.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

data class ActivityData(
    @SerializedName("ActivityId") val activityId: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Nodes") val nodes: List<ActivityNode>? = null,
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("StartTime") val startTime: Long = 0,
    @SerializedName("EndTime") val endTime: Long = 0,
    var Permit: Int = 0,
    val PostNum: Int = 0,
    @SerializedName("CreateTime") val createTime: Long = 0,
    val UpdateTime: Long =0,
    @SerializedName("Status") val status: Int = 0,
    var isTitle: Boolean = false,
    @SerializedName("CurrentTime") var currentTime: Int = 0,
)
