/*
 * Carries the fields for publishing a post; @SerializedName sets the JSON keys, so tagId is
 * written as ActivityId.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.PostImage

data class PublishPostRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Text") val content: String, //发布动态的文案
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("ActivityId") val tagId: String,
    @SerializedName("Images") var images: List<PostImage> = listOf(), //图片内容
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg" //图片缩放
)
