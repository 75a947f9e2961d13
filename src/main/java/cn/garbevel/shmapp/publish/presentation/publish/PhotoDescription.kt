/*
 * Holds the spanned description texts for a set of photos, plus the callbacks their clickable
 * spans invoke.
 */
package cn.garbevel.shmapp.publish.presentation.publish

import cn.garbevel.shmapp.publish.common.PublishImage

internal class PhotoDescription {
    var expandedContent: CharSequence = ""
    var foldedContent: CharSequence = ""
    var onPhotoTagClicked: ((PublishImage) -> Unit)? = null
    var onExpand: (() -> Unit)? = null
    var onFolded: (() -> Unit)? = null

}
