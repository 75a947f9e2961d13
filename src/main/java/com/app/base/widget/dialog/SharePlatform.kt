package com.app.base.widget.dialog

/**
 * @Description: 分享平台
 */
internal data class SharePlatform(
    //icon id
    val icon: Int,
    //别名
    val name: String,
    //标识
    val flag: Int
)
