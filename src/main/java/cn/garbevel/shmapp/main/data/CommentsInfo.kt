/*
 * Holds one comment's author id and text, both defaulting to empty strings.
 */
package cn.garbevel.shmapp.main.data

data class CommentsInfo(

    val UserId: String = "",
    val Text: String = ""
)
