/*
 * Carries a post's text, photos and optional tag across a Parcel; writeToParcel and CREATOR must
 * handle the fields in the same order, with each ImageInfo and the Tag written inline in their own
 * layouts.
 */
package com.app.base.router

import android.os.Parcel
import android.os.Parcelable
import com.app.base.data.models.Tag

data class EditPostInfo(
    val text: String,
    val photos: List<ImageInfo>,
    val tag: Tag? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The count tells createFromParcel how many ImageInfo records follow: 2 is followed by
        // exactly two records.
        parcel.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(parcel, 0)
        }
        // A 1 or 0 flag comes before the Tag, so a null tag reads back as null without consuming
        // any Tag fields.
        if (tag != null) {
            parcel.writeInt(1)
            tag.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditPostInfo> {
        override fun createFromParcel(parcel: Parcel): EditPostInfo {
            return EditPostInfo(
                parcel.readString() as String,
                ArrayList<ImageInfo>().apply {
                    // The count is read first, and each loop pass consumes one full ImageInfo
                    // record before the tag flag is reached.
                    repeat(times = parcel.readInt()) {
                        add(ImageInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) Tag.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<EditPostInfo?> = arrayOfNulls(size)
    }
}
