/*
 * Turns publish images into a PhotoDescription whose text lists each non-empty description behind
 * a clickable photo tag. With more than two described images, it builds a full text ending in a
 * fold link and a two-entry text ending in an expand link. The click spans read the
 * PhotoDescription's callbacks at tap time, so the caller can set them after building.
 */
package cn.garbevel.shmapp.publish.presentation.publish

import android.graphics.Color
import androidx.fragment.app.Fragment
import cn.garbevel.shmapp.publish.common.PublishImage
import com.app.base.utils.newAppStyleClickSpan
import com.blankj.utilcode.util.SpanUtils

internal fun buildPhotoDescription(host: Fragment, list: List<PublishImage>): PhotoDescription? {
    // Pairs each image with its original index before filtering, so tags follow photo order; for
    // example, descriptions only on images 0 and 3 give 图1 and 图4.
    val indexedMap = list
        .mapIndexed { index, publishImage -> index to publishImage }
        .filter { (_, it) ->
            it.description.isNotEmpty()
        }
    // When no image has a description, the result is null rather than an empty description.
    if (indexedMap.isEmpty()) {
        return null
    }
    val photoDescription = PhotoDescription()
    // More than two descriptions get a foldable text showing only the first two
    if (indexedMap.size > 2) {
        photoDescription.expandedContent = buildExpandedDesc(indexedMap, host, photoDescription)
        photoDescription.foldedContent = buildFoldedDesc(indexedMap, host, photoDescription)
    } else {
        // Two or fewer entries need no folding, so expandedContent stays empty.
        photoDescription.foldedContent = buildDesc(indexedMap, host, photoDescription)
    }
    return photoDescription
}

private fun buildExpandedDesc(
    list: List<Pair<Int, PublishImage>>,
    host: Fragment,
    description: PhotoDescription
): CharSequence {
    return buildSpanUtils(list, host, description)
        .append("收起")
        .setClickSpan(newAppStyleClickSpan(host) {
            description.onFolded?.invoke()
        })
        .create()
}

private fun buildFoldedDesc(
    list: List<Pair<Int, PublishImage>>,
    host: Fragment,
    description: PhotoDescription
): CharSequence {
    // Takes the first two described entries, which exist because this path only runs with more
    // than two.
    return buildSpanUtils(list.subList(0,2), host, description)
        .append("展开全文")
        .setClickSpan(newAppStyleClickSpan(host) {
            description.onExpand?.invoke()
        })
        .create()
}

private fun buildDesc(list: List<Pair<Int, PublishImage>>,
                      host: Fragment,
                      description: PhotoDescription): CharSequence {
    return buildSpanUtils(list, host, description).create()
}

private fun buildSpanUtils(list: List<Pair<Int, PublishImage>>,
                           host: Fragment,
                           description: PhotoDescription): SpanUtils {
    val grayWords = Color.parseColor("#575757")
    val spanUtils = SpanUtils()
    list.forEach {
        spanUtils
            .append("图${it.first+1}  ")
            .setClickSpan(newAppStyleClickSpan(host) {
                // Captures this entry's image, so the tag reports the photo it labels.
                _ -> description.onPhotoTagClicked?.invoke(it.second)
            })
            .append(it.second.description)
            .setForegroundColor(grayWords)
            .appendLine()
    }
    return spanUtils
}
