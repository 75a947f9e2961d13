/*
 * Implements the data source in two parts: geocode asks the remote API about a coordinate and
 * reduces the response to a single LocationItem, and photo locations go to a Storage keyed by the
 * URI string. Saving and reading share that storage, so an item saved for a URI comes back from
 * getPhotoLocation for the same user.
 */
package cn.garbevel.shmapp.publish.data

import android.net.Uri
import cn.garbevel.shmapp.publish.common.LocationItem
import cn.garbevel.shmapp.publish.common.LocationLatLng
import com.android.sdk.cache.Storage
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.rxjava.optionalExtractor
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import io.reactivex.Flowable
import javax.inject.Inject

private const val AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY"

class PublishRepository @Inject constructor(
    private val publishApi: PublishApi, storageManager: StorageManager,
    appDataSource: AppDataSource
) : PublishDataSource {

    /**
     * Lazy, so the user's mid is read on first use; the storage name includes it, so different
     * users don't share saved locations.
     */
    private val publishDataStorage: Storage by lazy {
        storageManager.newStorage("PublishRepository_" + appDataSource.user().mid, false)
    }

    override fun geocode(locationLatLng: LocationLatLng): Flowable<LocationItem> {
        // Longitude comes before latitude in the location string.
        return publishApi.geocode(AMAP_WEB_KEY, "${locationLatLng.gpsLongitude},${locationLatLng.gpsLatitude}")
            .optionalExtractor()
            .map {
                val regeocode = it.orElse(null)
                if (regeocode != null) {
                    val aois: List<InterestPoint>? = regeocode.aois
                    val pois: List<InterestPoint>? = regeocode.pois
                    when {
                        // An area of interest takes priority over points of interest, and only the
                        // first one is used.
                        aois != null && aois.isNotEmpty() -> {
                            val point = aois[0]
                            LocationItem(point.name, point.address)
                        }
                        pois != null && pois.isNotEmpty() -> {
                            // Pick the nearest point of interest
                            var point = pois.first()
                            // The strict comparison keeps the earliest of equal distances, so
                            // distances 300, 120, 120 select the second point.
                            pois.forEach {
                                if (it.distance < point.distance) {
                                    point = it
                                }
                            }
                            LocationItem(point.name, point.address)
                        }
                        else -> LocationItem()
                    }
                } else LocationItem()
            }
    }

    override fun savePhotoLocation(uri: Uri, item: LocationItem) {
        publishDataStorage.putEntity(uri.toString(), item)
    }

    override fun getPhotoLocation(uri: Uri): LocationItem? {
        return publishDataStorage.getEntity(uri.toString(), object : TypeFlag<LocationItem>() {}.type)
    }
}
