package cn.garbevel.shmapp.main.presentation.profile

import androidx.core.os.bundleOf

private const val TAG_KEY = "profile_id_key"
private const val GROUP_TAG_KEY = "group_id_key"

/**
 * Both ids travel in the arguments bundle under these keys, so they survive fragment recreation.
 */
fun newProfileDetailFragment(userId: String, groupId: String): ProfileDetailFragment {
    return ProfileDetailFragment().apply {
        arguments = bundleOf(
                TAG_KEY to userId,
                GROUP_TAG_KEY to groupId
        )
    }
}
