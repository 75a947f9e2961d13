/*
 * Wraps a nullable list of feed items, each entry itself nullable.
 */
package cn.garbevel.shmapp.main.data

data class PostList(
    val list: MutableList<FeedInfo?>? = null
)
