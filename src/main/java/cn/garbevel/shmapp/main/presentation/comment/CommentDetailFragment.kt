package cn.garbevel.shmapp.main.presentation.comment

import androidx.core.os.bundleOf

import cn.garbevel.shmapp.main.common.PostVO

private const val TAG_KEY = "activity_id_key"
private const val POST_TAG_KEY = "post_id_key"
private const val SCROLL_TAG_KEY = "scroll_key"

fun newCommentDetailFragment(tag: PostVO): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    // The PostVO form also sets the scroll flag to true; the String form sets only the post id, so
    // the two keys are never both set.
    fragment.arguments = bundleOf(TAG_KEY to tag, SCROLL_TAG_KEY to true)
    return fragment
}

fun newCommentDetailFragment(tag: String): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    fragment.arguments = bundleOf(POST_TAG_KEY to tag)
    return fragment
}
