package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a node missing any value still builds.
 */
data class AcitivityNode(
    @SerializedName("Text") val text: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Image") val image: String = ""
)
