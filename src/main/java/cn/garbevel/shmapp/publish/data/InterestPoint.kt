/*
 * One place from the geocode response; distance picks the nearest.
 */
package cn.garbevel.shmapp.publish.data

data class InterestPoint(
    val name: String = "",
    val address: String = "",
    val distance: Int = 0
)
