/*
 * Parsed regeocode body; either list may be absent, so callers null-check both.
 */
package cn.garbevel.shmapp.publish.data

data class Regeocode(
    val pois: List<InterestPoint>? = null,
    val aois: List<InterestPoint>? = null
)
