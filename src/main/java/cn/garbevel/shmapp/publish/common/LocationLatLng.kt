/*
 * Latitude and longitude pair produced by a location fix and used for nearby search.
 */
package cn.garbevel.shmapp.publish.common

data class LocationLatLng(
    val gpsLatitude: Double,
    val gpsLongitude: Double
)
