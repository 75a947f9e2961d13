package cn.garbevel.shmapp.admin.presentation.allIeda

import androidx.core.os.bundleOf

/**
 * Must match the key AllIdeaFragment reads through nullableFragmentArgument, or groupId stays
 * null.
 */
private const val IDEA_KEY = "group_id_key"

fun newAllIdeaFragment(groupId: String?): AllIdeaFragment =
  AllIdeaFragment().apply {
    arguments = bundleOf(IDEA_KEY to groupId)
  }
