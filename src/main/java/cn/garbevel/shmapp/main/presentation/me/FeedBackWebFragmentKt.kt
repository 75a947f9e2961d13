@file:JvmName("FeedBackWebFragmentKt")

package cn.garbevel.shmapp.main.presentation.me

import androidx.core.os.bundleOf

/**
 * Must match the key FeedBackWebFragment reads its type argument from.
 */
private const val TAG_KEY = "tag_id_key"

/**
 * A null tagId is still stored under the key.
 */
fun newFeedBackWebFragment(tagId: Int?) = FeedBackWebFragment().apply {
    arguments = bundleOf(
        TAG_KEY to tagId
    )
}
