/*
 * Paged group list body; LastId defaults to 0, the starting cursor.
 */
package cn.garbevel.shmapp.module_group.data

data class GroupListRequest(
   val UserId: String,
   val LastId: Int =0,
   val Limit: Int,
   val GroupType: Int,
   val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
)
