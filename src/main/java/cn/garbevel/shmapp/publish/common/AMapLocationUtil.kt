/*
 * Wraps the AMap location and search SDK calls as suspend functions that return app models. One
 * location client is built at construction with one-shot options. getCurrentLocation moves to the
 * IO dispatcher and turns the client's listener callback into a coroutine result: either
 * coordinates or AmapLocationFailedException. searchKeyword and searchAround run blocking SDK
 * queries on IO and map the results into LocationItem. Keyword failures throw, while nearby-search
 * failures yield an empty list. destroy releases the shared client.
 */
package cn.garbevel.shmapp.publish.common

import android.annotation.SuppressLint
import android.app.Application
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.poisearch.PoiSearch
import com.android.base.concurrent.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class AMapLocationUtil @Inject constructor(
    private val application: Application,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Created eagerly with options applied once; every getCurrentLocation call reuses this client
     * and replaces its listener.
     */
    private val locationClient: AMapLocationClient = AMapLocationClient(application)
        .also {
            it.setLocationOption(buildOption())
        }

    fun destroy() {
        locationClient.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun buildOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isGpsFirst = false
        option.httpTimeOut = 30000
        option.interval = 2000
        option.isNeedAddress = true
        // One fix per startLocation, matching the single resume in getCurrentLocationInternal.
        option.isOnceLocation = true
        option.isOnceLocationLatest = false
        // setLocationProtocol is static, so it applies to the SDK globally rather than to this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        option.isSensorEnable = false
        option.isWifiScan = true
        option.isLocationCacheEnable = true
        option.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        return option
    }

    suspend fun getCurrentLocation(): LocationLatLng =
        withContext(dispatcherProvider.io()) {
            getCurrentLocationInternal()
        }

    /**
     * The listener is installed before startLocation so the result cannot arrive unobserved; the
     * newest caller's listener receives the next result.
     */
    private suspend fun getCurrentLocationInternal(): LocationLatLng =
        suspendCoroutine { continuation ->
            locationClient.setLocationListener(AMapLocationListener {

                // Any non-success error code becomes the same exception, and the specific code is
                // dropped.
                if (it.errorCode != AMapLocation.LOCATION_SUCCESS) {
                    Timber.d("getCurrentLocationInternal failed")
                    continuation.resumeWithException(AmapLocationFailedException())
                    return@AMapLocationListener
                }
                Timber.d("getCurrentLocationInternal success: $it")
                continuation.resume(
                    LocationLatLng(
                        gpsLatitude = it.latitude,
                        gpsLongitude = it.longitude
                    )
                )
            })
            locationClient.startLocation()
        }

    suspend fun searchKeyword(keyword: String): List<LocationItem> {
        // A null city with cityLimit false leaves the tips unrestricted by city.
        val query = InputtipsQuery(keyword, null)
        query.cityLimit = false

        val inputTips = Inputtips(application, query)
        return withContext(dispatcherProvider.io()) {
            try {
                // requestInputtips blocks, which is why it runs inside the IO context.
                inputTips.requestInputtips().map {
                    LocationItem(name = it.name, detail = it.address)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "searchKeyword")
                throw AmapLocationFailedException()
            }

        }
    }

    suspend fun searchAround(
        locationLatLng: LocationLatLng,
        currentPage: Int,
        pageSize: Int
    ): List<LocationItem> {
        val query = PoiSearch.Query("", "110000")
        val point = LatLonPoint(
            locationLatLng.gpsLatitude,
            locationLatLng.gpsLongitude
        )
        val poiSearch = query.run {
            this.pageSize = pageSize
            pageNum = currentPage
            PoiSearch(application, this)
        }
        // Constrains the search to a bound around the given point.
        poiSearch.bound = PoiSearch.SearchBound(point, 300000)
        return withContext(dispatcherProvider.io()) {
            try {
                val result = poiSearch.searchPOI()
                Timber.d("searchAround success")
                result.pois.map {
                    LocationItem(name = it.title, detail = it.snippet)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "searchAround failed")
                emptyList()
            }
        }
    }
}

/**
 * The first page number and page size used when paging searchAround.
 */
const val AMAP_PAGE_START = 1
const val AMAP_PAGING_SIZE = 25
