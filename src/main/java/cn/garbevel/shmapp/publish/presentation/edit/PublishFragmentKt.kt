package cn.garbevel.shmapp.publish.presentation.edit

import androidx.core.os.bundleOf
import com.app.base.data.models.Tag

private const val TAG_KEY = "tag_key"

/**
 * Builds the fragment with the tag under TAG_KEY; a null tag is stored as a null entry rather than
 * left out.
 */
fun newPublishFragment(tag: Tag?): PublishFragment {
    val arg = bundleOf(
        TAG_KEY to tag
    )
    return PublishFragment().apply {
        arguments = arg
    }
}
