package cn.garbevel.shmapp.publish.common

import android.net.Uri

internal class SavableImageWithLocation(
    val uri: String = "",
    val location: String = "",
    val w: Int = 0,
    val h: Int = 0
) {

    /**
     * This form keeps uri, location and the image's width and height.
     */
    constructor(
        imageWithLocation: PublishImage
    ) : this(imageWithLocation.uri.toString(), imageWithLocation.location, imageWithLocation.width, imageWithLocation.height)

    fun toImageWithLocation(): PublishImage {
        // A default uri of "" becomes Uri.parse(""), not null.
        return PublishImage(Uri.parse(uri), location, width = w, height = h)
    }
}
