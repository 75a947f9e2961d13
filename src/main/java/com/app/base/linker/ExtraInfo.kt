/*
 * Top-level push JSON; SchemeJumper ignores type and uses data.
 */
package com.app.base.linker

data class ExtraInfo(
        val type: String = "",
        val data: Data? = null
)
