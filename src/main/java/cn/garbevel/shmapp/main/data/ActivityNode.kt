/*
 * One text, title and image block in an activity's Nodes list.
 */
package cn.garbevel.shmapp.main.data

data class ActivityNode(
    val Text: String = "",
    val Title: String = "",
    val Image: String = ""
)
