/*
 * Contract for turning coordinates into a place and for remembering a place for each photo, keyed
 * by the photo's URI.
 */
package cn.garbevel.shmapp.publish.data

import android.net.Uri
import cn.garbevel.shmapp.publish.common.LocationItem
import cn.garbevel.shmapp.publish.common.LocationLatLng
import io.reactivex.Flowable

interface PublishDataSource {
    fun geocode(locationLatLng: LocationLatLng): Flowable<LocationItem>

    fun savePhotoLocation(uri: Uri, item: LocationItem)

    fun getPhotoLocation(uri: Uri): LocationItem?
}
