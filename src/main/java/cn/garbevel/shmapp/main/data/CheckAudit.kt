/*
 * Holds an audit-check record; every field has a default, so a missing value becomes empty, false
 * or zero.
 */
package cn.garbevel.shmapp.main.data

data class CheckAudit(
    val id: String = "",
    val version: String = "",
    val check: Boolean = false,
    val ct: Int = 0,
    val osType: String = "",
    val platform: String = "",
    val ut: String = ""
)
