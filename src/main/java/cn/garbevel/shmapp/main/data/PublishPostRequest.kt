package cn.garbevel.shmapp.main.data

import com.app.base.data.models.PostImage

/**
 * Images is a var and can be replaced after construction; it defaults to an empty list.
 */
data class PublishPostRequest(
    val UserId: String,
    val Text: String, //发布动态的文案
    val GroupId: String,
    val ActivityId: String,
    var Images: List<PostImage> = listOf(), //图片内容
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg" //图片缩放
)
