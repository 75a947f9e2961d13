/*
 * Parcelable name and detail pair shown for a location search result.
 */
package cn.garbevel.shmapp.publish.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationItem(
    val name: String = "",
    val detail: String = ""
) : Parcelable
