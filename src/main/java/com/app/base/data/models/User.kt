/*
 * Describes a user account that Gson fills from JSON, mapping several fields from differently
 * named keys, and that Android components pass around as a Parcel. writeToParcel and the nested
 * Creator move fourteen values in one fixed order. A default-built instance in the companion marks
 * the logged-out state.
 */
package com.app.base.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    val ErrorCode: Int = 0,
    @SerializedName("UserId")
    val id: String = "",
    @SerializedName("Mid")
    val mid: Int = 0,
    @SerializedName("NickName")
    val nick: String = "",
    @SerializedName("ImageUrl")
    val hurl: String = "",
    val Sex: Int = 1,
    val CoverUrl: String = "",
    val Permit: Int = 0,
    @SerializedName("Token")
    val token: String = "",
    val GroupNum: Int = 0,
    val GroupLimit:Int=0,
    val FollowUserNum:Int=0,
    val FansNum:Int=0,
    val ApplyNum:Int=0
) :Parcelable{
    companion object {
        /**
         * logined() compares against this by identity, so only this exact instance counts as
         * logged out; an equal copy built with User() does not.
         */
        val NOT_LOGIN = User()
        @JvmField val CREATOR:Parcelable.Creator<User> = Creator()
    }
    override fun describeContents(): Int =0
    /**
     * Ints and strings alternate here, and createFromParcel must read them in this exact sequence
     * or values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ErrorCode)
        dest.writeString(id)
        dest.writeInt(mid)
        dest.writeString(nick)
        dest.writeString(hurl)
        dest.writeInt(Sex)
        dest.writeString(CoverUrl)
        dest.writeInt(Permit)
        dest.writeString(token)
        dest.writeInt(GroupNum)
        dest.writeInt(GroupLimit)
        dest.writeInt(FollowUserNum)
        dest.writeInt(FansNum)
        dest.writeInt(ApplyNum)

    }

    class Creator : Parcelable.Creator<User>{
        override fun createFromParcel(`in`:Parcel):User{
            return User(
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt()
            )
        }
        override fun newArray(size:Int):Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
