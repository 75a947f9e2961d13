package cn.garbevel.shmapp.main.data

import android.net.Uri

/**
 * 上传过程中的照片
 */
data class UploadingImage(
    val uri: Uri,
    val location: String = "",
    val story: String = "",
    val id: String = ""
)
