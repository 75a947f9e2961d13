/*
 * Describes one picked image, holding its Uri, editable location and description, id, and pixel
 * width and height, and writes it to a Parcel field by field so that post parcels can embed it
 * inline.
 */
package com.app.base.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
    val uri: Uri,
    var location: String = "",
    var description: String = "",
    val id: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Uri is stored as a nested Parcelable together with its class name, which is why
        // reading it needs a class loader.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(location)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(
                parcel.readParcelable(ImageInfo::class.java.classLoader)!!,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
    }
}
