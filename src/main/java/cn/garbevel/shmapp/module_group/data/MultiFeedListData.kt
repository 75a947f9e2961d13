/*
 * Holds a feed list response; Infos defaults to null, so check it before iterating.
 */
package cn.garbevel.shmapp.module_group.data

data class MultiFeedListData(
    val ErrorCode: Int = 0,
    val Infos: List<FeedInfo>? = null,
    val LastId: Int = 0,
    val LastPostId: String = ""
)
