/*
 * Activity list query; LastId 0 marks the first page and Status selects the cache key.
 */
package cn.garbevel.shmapp.activity.data

data class ActivityRequest(
    val UserId: String = "",
    val GroupId: String,
    val LastId: Int,
    val Limit: Int,
    val Status: Int
)
