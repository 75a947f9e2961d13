/*
 * Declares the reverse-geocoding call, where location is a "longitude,latitude" string and the
 * response arrives as a Flowable.
 */
package cn.garbevel.shmapp.publish.data

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

interface PublishApi {
    @GET("https://restapi.amap.com/v3/geocode/regeo?extensions=all&radius=1000")
    fun geocode(
        @Query("key")
        key: String,
        @Query("location")
        location: String
    ): Flowable<AMapRegeoResult>
}
