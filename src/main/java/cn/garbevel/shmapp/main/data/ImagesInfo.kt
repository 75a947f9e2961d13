/*
 * One image entry: image link, thumbnail link, description, label and id.
 */
package cn.garbevel.shmapp.main.data

data class ImagesInfo(
    val Image: String = "",     //图片链接
    val Desc: String = "",
    val Thumb: String = "",     //缩略图
    val Label: String = "",
    val Id: String = ""
)
