/*
 * Wraps a list of Post values; list defaults to null rather than empty.
 */
package cn.garbevel.shmapp.module_group.data

data class PostList(
    val list: List<Post>? = null
)
