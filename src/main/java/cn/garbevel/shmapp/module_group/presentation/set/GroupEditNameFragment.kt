package cn.garbevel.shmapp.module_group.presentation.set

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupTag

/**
 * This key must match the one the fragment reads its GroupTag argument under.
 */
private const val GROUP_ID_KEY = "group_id_key"

fun newGroupEditFragment(tag: GroupTag): GroupEditNameFragment = GroupEditNameFragment().apply {
    arguments = bundleOf(GROUP_ID_KEY to tag)
}
