/*
 * Builds a GroupHomeFragment with the given GroupTag stored in its arguments bundle under
 * GROUP_TAG_KEY.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.core.os.bundleOf
import com.app.base.data.models.GroupTag

private const val GROUP_TAG_KEY = "group_tag_key"

fun newGroupHomeFragment(tag: GroupTag): GroupHomeFragment {
    return GroupHomeFragment().apply {
        arguments = bundleOf(GROUP_TAG_KEY to tag)
    }
}
