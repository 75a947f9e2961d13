/*
 * Parcels a post that is about to be published: the group id and publish type come first, then the
 * text, the photo count with its photo records, and finally a tag flag followed by the optional
 * tag.
 */
package com.app.base.router

import android.os.Parcel
import android.os.Parcelable
import com.app.base.data.models.Tag

data class PublishingPostInfo(
    val groupId: String,
    val publishType: Int,
    val text: String,
    val photos: List<ImageInfo>,
    val tag: Tag? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The read order in createFromParcel must match this write order exactly, or every later
        // field is misread.
        parcel.writeString(groupId)
        parcel.writeInt(publishType)
        parcel.writeString(text)
        // This is a count prefix, so three photos are written as 3 followed by three ImageInfo
        // records.
        parcel.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The flag is 1 when a Tag follows and 0 when it is absent, so a null tag consumes no Tag
        // bytes.
        if (tag != null) {
            parcel.writeInt(1)
            tag.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PublishingPostInfo> {
        override fun createFromParcel(parcel: Parcel): PublishingPostInfo {
            return PublishingPostInfo(
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readString() as String,
                ArrayList<ImageInfo>().apply {
                    repeat(times = parcel.readInt()) {
                        add(ImageInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) Tag.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PublishingPostInfo?> = arrayOfNulls(size)
    }
}
