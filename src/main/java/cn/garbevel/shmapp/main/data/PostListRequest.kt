/*
 * Parameters for fetching a list of posts; lastObjId defaults to empty and qs to a fixed string.
 */
package cn.garbevel.shmapp.main.data

data class PostListRequest(
    val mid: Int,
    val groupId: String,
    val lastObjId: String = "",
    val limit: Int,
    val qs: String = "imageMogr2/thumbnail/1080x/format/jpg"
)
