package com.app.base.data.models

import com.google.gson.annotations.SerializedName

/**
 * An image entry of a publish request: the uploaded image [id] with its size, place and story text.
 */
data class PostImage(
    @SerializedName("Id") val id: String = "",
    @SerializedName("Desc") val desc: String = "",
    @SerializedName("Height") val height: Int = 0,
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Loc") val loc: String = "",
    @SerializedName("Label") val label: String = ""
)
