package com.app.base.data.models

/**
 * 审核检测
 */
data class CheckAudit(
    val id: String = "",
    val version: String = "",
    val check: Boolean = false,
    val ct: Int = 0,
    val osType: String = "",
    val platform: String = "",
    val ut: String = ""
)
