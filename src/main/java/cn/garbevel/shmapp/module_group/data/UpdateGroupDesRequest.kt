/*
 * Carries a user's new group description, with an update list and a default thumbnail query.
 */
package cn.garbevel.shmapp.module_group.data

data class UpdateGroupDesRequest(
    val UserId: String,
    val GroupId: String,
    val Desc: String = "",
    val UpdateList: Array<String>,
    val Qs: String= "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
