/*
 * Flattens a text, a location and photo Uris into a Parcel and rebuilds them from it.
 * writeToParcel writes both strings, the photo count, then each Uri, and Creator reads them back
 * in that same order, so both sides must change together.
 */
package com.app.base.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ActivityInfo(
    val text: String,
    val location: String,
    val photos: List<Uri>
) : Parcelable {
    class Creator : Parcelable.Creator<ActivityInfo> {
        override fun createFromParcel(parcel: Parcel): ActivityInfo {
            val text = parcel.readString()
            val location = parcel.readString()
            // The count written before the photos sizes the list and bounds the read loop.
            val size = parcel.readInt()
            val photos = ArrayList<Uri>(size)
            for (i in 0 until size) {
                photos.add(parcel.readParcelable(ActivityInfo::class.java.classLoader)!!)
            }
            return ActivityInfo(text!!, location!!, photos)
        }

        override fun newArray(size: Int): Array<ActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is exposed as a static field because Android looks up CREATOR by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityInfo> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(location)
        dest.writeInt(photos.size)
        for (photo in photos) {
            dest.writeParcelable(photo, flags)
        }
    }
}
