package cn.garbevel.shmapp.admin.presentation.publish

import androidx.core.os.bundleOf

private const val IDEA_KEY = "idea_key"

private const val SELECT_START = 1
private const val SELECT_END = 0

fun newPublishActivityFragment(groupId: String): PublishActivityFragment {
    return PublishActivityFragment().also {
        // The group id is stored under IDEA_KEY, so the fragment must read it back with that same
        // key.
        it.arguments = bundleOf(IDEA_KEY to groupId)
    }
}
