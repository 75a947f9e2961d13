/*
 * Reads the GPS position stored in a photo's EXIF data and returns it in AMap coordinates.
 * readLocation checks the four GPS tags and passes them to gpsToAmapCoordinate. That method turns
 * each rational triple into signed decimal degrees with cvtLocTag, then runs the AMap converter
 * from the GPS type. Any failure is logged and gives null.
 */
package cn.garbevel.shmapp.publish.common

import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import javax.inject.Inject
import timber.log.Timber

class PhotoLocationReader @Inject constructor(
    private val context: Application
) {

    /**
     * Returns null when any tag is missing or empty, or when any step throws. For example, toFile
     * rejects a Uri whose scheme is not "file", and a value with fewer than three parts fails the
     * index lookups.
     */
    fun readLocation(uri: Uri): LocationLatLng? = try {
        val exifData = ExifInterface(uri.toFile())
        val latTag = exifData.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
        val latRef = exifData.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
        val lonTag = exifData.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
        val lonRef = exifData.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
        // Each of the four tags is needed, since cvtLocTag uses the reference letter for the sign.
        if (!latTag.isNullOrEmpty() && !lonTag.isNullOrEmpty() && !latRef.isNullOrEmpty() && !lonRef.isNullOrEmpty()) {
            val dPoint = gpsToAmapCoordinate(latTag, latRef, lonTag, lonRef)
            Timber.d(" dPoint.latitude =${dPoint.latitude}  ,dPoint.longitude =${dPoint.longitude}  ")
            LocationLatLng(dPoint.latitude, dPoint.longitude)
        } else {
            null
        }
    } catch (e: Throwable) {
        Timber.e(e, "readLocation with $uri")
        null
    }

    /**
     *拿到GPS坐标直接使用下列API 进行转换成高德坐标
     */
    private fun gpsToAmapCoordinate(
        latTag: String, latRef: String, lonTag: String, lonRef: String
    ): DPoint {
        // A new converter is built on every call, using the application context.
        val converter = CoordinateConverter(context)
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS)
        // sourceLatLng待转换坐标
        val sourceLatLng = DPoint(
            cvtLocTag(latTag, latRef), cvtLocTag(lonTag, lonRef)
        )
        // The source type must be set and the point given before convert is called.
        converter.coord(sourceLatLng)
        // 执行转换操作
        return converter.convert()
    }

    // Converts an EXIF "deg/den,min/den,sec/den" value to decimal degrees; S and W are negative
    private fun cvtLocTag(locTag: String, locRef: String): Double = locTag.split(",")
        .run {
            // Example: "30/1,1500/100,45/1" gives 30 + 15/60 + 45/3600 = 30.2625.
            var value = this[0].split("/")[0].toDouble() / this[0].split("/")[1].toDouble() + this[1].split("/")[0].toDouble() / this[1].split("/")[1].toDouble() / 60.toDouble() + this[2].split(
                "/"
            )[0].toDouble() / this[2].split("/")[1].toDouble() / 3600.toDouble()

            // The sign is applied to the summed value, so "S" with 30.2625 gives -30.2625.
            if (locRef.contains("S") || locRef.contains("W")) value *= -1
            value
        }
}
