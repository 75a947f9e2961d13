package com.app.base.data.models

/**
 * 管理员判断
 */
data class AdminState(
    val isAdmin: Boolean = false
)
