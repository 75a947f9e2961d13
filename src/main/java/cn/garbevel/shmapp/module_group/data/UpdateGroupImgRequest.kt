/*
 * Carries a new group image resource id for a user, with an update list and a default thumbnail
 * query.
 */
package cn.garbevel.shmapp.module_group.data

data class UpdateGroupImgRequest(
    val UserId: String,
    val GroupId: String,
    val ImageResId: String,
    val UpdateList: Array<String>,
    val Qs: String= "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
