package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a missing value is indistinguishable from a blank
 * one.
 */
data class CommentsInfo(

    @SerializedName("UserId") val userId: String = "",
    @SerializedName("Text") val text: String = ""
)
