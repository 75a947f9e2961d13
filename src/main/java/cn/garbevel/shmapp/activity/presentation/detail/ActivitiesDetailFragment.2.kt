package cn.garbevel.shmapp.activity.presentation.detail

import androidx.core.os.bundleOf
import com.app.base.data.models.Tag

private const val TAG_KEY = "tag_id_key"

/**
 * The tag is stored under a key private to this file, so it must be read back inside
 * ActivitiesDetailFragment with the same key.
 */
fun newActivityDetailFragment(tag: Tag?) = ActivitiesDetailFragment().apply {
    arguments = bundleOf(
        TAG_KEY to tag
    )
}
