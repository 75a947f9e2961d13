/*
 * Holds one tag record and lets Android pass it between components as a Parcel: writeToParcel
 * writes the fields and the nested Creator rebuilds a Tag from the same sequence.
 */
package com.app.base.data.models

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val id: String = "",
    val groupId: String = "",
    val OwnerId: String = "" ,

    val type:Int=0,
    var skipType :Int=0,

    val name: String = "",
    val reId:String=""

):Parcelable{
    override fun describeContents(): Int =0
    /**
     * Write order is id, groupId, OwnerId, type, skipType, name, reId; createFromParcel reads by
     * position, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)
        dest.writeString(OwnerId)
        dest.writeInt(type)
        dest.writeInt(skipType)
        dest.writeString(name)
        dest.writeString(reId)
    }

     companion object {
            @JvmField val CREATOR:Parcelable.Creator<Tag> = Creator()
    }
    class Creator:Parcelable.Creator<Tag>{
        override fun createFromParcel(`in`:Parcel):Tag{
            return Tag(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
            )
        }


        override fun newArray(size:Int):Array<Tag?>{
            return arrayOfNulls(size)
        }
    }
}
