/*
 * Carries one node of an idea, with its text, title and image strings, and can be written to and
 * read from a Parcel. IdeaData writes and reads each node inline through these methods, so the
 * three strings must stay in the same order on both sides.
 */
package cn.garbevel.shmapp.admin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdeaNode(
    @SerializedName("Text") val text: String = "",
    val Title: String = "",
    val Image: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(Title)
        parcel.writeString(Image)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IdeaNode> {
        /**
         * Each readString()!! throws if the parcel holds null where a string was written.
         */
        override fun createFromParcel(parcel: Parcel): IdeaNode {
            return IdeaNode(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IdeaNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdeaNode> = Creator()
    }
}
