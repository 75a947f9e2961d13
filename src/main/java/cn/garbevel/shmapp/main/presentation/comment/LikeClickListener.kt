/*
 * Toggles the post's like locally and changes likeCount by one, then passes the post to
 * postOperator. Nothing happens when there is no post.
 */
package cn.garbevel.shmapp.main.presentation.comment

import android.view.View

import com.android.base.utils.common.ifNonNull

class LikeClickListener(private val fragment: CommentDetailFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		fragment.mPostVo.ifNonNull {
			if (hasLike) {
				hasLike = false
				likeCount -= 1
			} else {
				hasLike = true
				likeCount += 1
			}
			fragment.postOperator?.likePost(this)

		}

	}
}
