package com.app.base.data.models

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * An image of a post: the full picture [image] and its thumbnail [thumb] (URLs, or local paths/uris for a
 * post still being published), its size, the place it shows ([label], [loc]) and its story text [desc].
 */
@Parcelize
data class Image(
    @SerializedName("Id") val id: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Thumb") val thumb: String = "",
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0,
    @SerializedName("Label") val label: String = "",
    @SerializedName("Loc") val loc: String = "",
    @SerializedName("Desc") val desc: String = ""
) : Parcelable {

    /**
     * A local image being published: [url] is the full picture, [uri] the one shown as thumbnail.
     */
    constructor(
        url: String,
        uri: String,
        id: String = "",
        height: Int = 0,
        width: Int = 0,
        label: String = "",
        desc: String = ""
    ) : this(id = id, image = url, thumb = uri, width = width, height = height, label = label, desc = desc)

    /** The full picture. */
    val url: String get() = image

    /** The full picture as Uri (gallery, upload). */
    val uri: Uri get() = Uri.parse(image)

    /** The thumbnail as Uri; the full picture when there is no thumbnail. */
    val thumbUri: Uri get() = Uri.parse(thumb.ifEmpty { image })

}
