/*
 * Describes a comment together with the source item it refers to, plus its parent and reply links.
 */
package cn.garbevel.shmapp.main.data

/**
 * Every parameter has a default, so a no-argument constructor is also generated.
 */
data class ContentObj(

    val CommentId: String = "",
    val Op: Int = 0,
    val SrcId: String = "",
    val SrcImage: String = "",
    val SrcText: String = "",
    val SrcType: Int = 0,
    val Text: String = "",

    /** 父评论id */
    val ParentCid: String = "",
    /** 回复评论id */
    val ReplyCid: String = ""
)
