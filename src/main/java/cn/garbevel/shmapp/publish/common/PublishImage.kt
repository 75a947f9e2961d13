/*
 * Holds one picked image's URI with editable location and description text, plus a fixed id and
 * pixel size. It flattens itself into a Parcel so it can be passed between Android components.
 */
package cn.garbevel.shmapp.publish.common

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PublishImage(
    val uri: Uri, var location: String = "", var locationDetail: String = "",
    var description: String = "", val id: String = "", val width: Int = 0, val height: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so reordering either side
     * breaks unparceling. A null string or uri throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PublishImage::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(location)
        parcel.writeString(locationDetail)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable contract looks up a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<PublishImage> {
        override fun createFromParcel(parcel: Parcel): PublishImage {
            return PublishImage(parcel)
        }

        override fun newArray(size: Int): Array<PublishImage?> {
            return arrayOfNulls(size)
        }
    }
}
