/*
 * Tag record returned by getTagDetail; every field defaults, so none is required.
 */
package cn.garbevel.shmapp.activity.data

data class TagData(
    val id: String = "",
    val mid: Int = 0,
    val groupId: String = "",
    val type: Int = 0,
    val name: String = "",
    val reId: String = "",
    val ct: Int = 0
)
