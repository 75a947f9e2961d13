package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so it can be passed in a Bundle or Intent. Every field defaults to empty or zero,
 * which gives a no-argument constructor.
 */
@Parcelize
data class GroupInfo(
    val Id: String = "",
    val Name: String = "",
    val Desc: String = "",
    val OwnerId: String = "",
    val Image: String = "",
    val Notice: String = "",
    val Nums: Int = 0,
    val Limit: Int = 0,
    val State: Int = 0,
    val CreateTime: Long = 0,
    val GroupShowId: Int = 0
): Parcelable
