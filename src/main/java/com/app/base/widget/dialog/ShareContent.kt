package com.app.base.widget.dialog

import android.net.Uri

/**
 * @Description: 分享信息
 */
data class ShareContent(
    val url: String,
    val title: String,
    val imgUrl: Uri?,
    val description: String?
)
