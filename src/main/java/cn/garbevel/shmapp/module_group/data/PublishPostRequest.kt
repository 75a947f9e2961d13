/*
 * Request body for publishing a post. Images defaults to an empty list and Qs to a fixed default
 * string.
 */
package cn.garbevel.shmapp.module_group.data

import com.app.base.data.models.Image

data class PublishPostRequest(
    val UserId: String,
    val Text: String,
    val GroupId: String,
    val ActivityId: String,
    var Images: List<Image> = emptyList(),
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
