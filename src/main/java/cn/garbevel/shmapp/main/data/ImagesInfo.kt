package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, so a missing image or thumbnail shows up as "" rather than
 * null.
 */
data class ImagesInfo(
    @SerializedName("Image") val image: String = "",     //图片链接
    @SerializedName("Desc") val desc: String = "",
    @SerializedName("Thumb") val thumb: String = "",     //缩略图
    @SerializedName("Label") val label: String = "",
    @SerializedName("Id") val id: String = ""
)
