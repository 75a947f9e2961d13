/*
 * Immutable upgrade details; each field has a default and only the URL list may be null.
 */
package com.app.base.upgrade

data class UpgradeResponse(
    val durls: List<String>? = null,
    val forceUpdate: Boolean = false,
    val isUpdate: Boolean = false,
    val md5: String = "",
    val size: String = "",
    val updateLog: String = "",
    val ver: String = ""
)
