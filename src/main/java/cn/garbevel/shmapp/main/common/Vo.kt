/*
 * Defines the status codes stored in PostVO.state, the names of the events, and local ids. A local
 * id has the "local_" prefix, so isLocalPostId can tell an unpublished post from one that has a
 * server id.
 */
package cn.garbevel.shmapp.main.common

import java.util.UUID

//1-发布成功 2-发布失败 3-发布中
const val POST_STATUS_PUBLISHED = 1
const val POST_STATUS_PUBLISH_FAILED = 2
const val POST_STATUS_PUBLISHING = 3

const val POINT_EVENT =  "POINT_EVENT"
const val REFRESH_EVENT = "REFRESH_EVENT"
const val FEED_EVENT = "FEED_EVENT"

const val ME_EVENT = "ME_EVENT"
const val PROFILE_FEED_EVENT = "PROFILE_FEED_EVENT"

//本地的唯一id
fun makeLocalPostId(): String {
    // A random UUID keeps each local id distinct.
    return "local_${UUID.randomUUID()}"
}

fun isLocalPostId(postId: String): Boolean {
    return postId.startsWith("local_")
}
