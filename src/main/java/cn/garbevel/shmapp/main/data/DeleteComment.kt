/*
 * Holds the outcome of deleting a comment, read from capitalized JSON keys through Gson names.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its zero or empty default.
 */
data class DeleteComment(

    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("DeletedCommentNum") val deletedCommentNum: Int = 0,
    @SerializedName("Level") val level: Int = 0,
    @SerializedName("PostId") val postId: String = ""
)
