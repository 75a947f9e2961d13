/*
 * Group details read from JSON with capitalized keys and passable between Android components as a
 * Parcelable.
 */
package com.app.base.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * All parameters have defaults, so a no-argument constructor exists and keys absent from JSON keep
 * empty strings or zero.
 */
@Parcelize
data class GroupInfo(
    @SerializedName("Id") val id: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("Desc") val desc: String = "",
    @SerializedName("OwnerId") val ownerId: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Notice") val notice: String = "",
    @SerializedName("Nums") val nums: Int = 0,
    @SerializedName("Limit") val limit: Int = 0,
    @SerializedName("State") val state: Int = 0,
    @SerializedName("CreateTime") val createTime: Long = 0,
    @SerializedName("GroupShowId") val groupShowId: Int = 0
): Parcelable
