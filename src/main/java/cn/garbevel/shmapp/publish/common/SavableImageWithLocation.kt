package cn.garbevel.shmapp.publish.common

import android.net.Uri
import com.app.base.router.PublishingPostInfo

internal class SavableImageWithLocation(
    val uri: String = "",
    val location: String = "",
    val w: Int = 0,
    val h: Int = 0
) {

    /**
     * This form keeps only uri and location, so w and h fall back to 0.
     */
    constructor(
        imageWithLocation: PublishingPostInfo.Image
    ) : this(imageWithLocation.uri.toString(), imageWithLocation.location)

    fun toImageWithLocation(): PublishingPostInfo.Image {
        // A default uri of "" becomes Uri.parse(""), not null.
        return PublishingPostInfo.Image(Uri.parse(uri), location, w, h)
    }
}
