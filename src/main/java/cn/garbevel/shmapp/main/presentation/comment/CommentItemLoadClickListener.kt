/*
 * Handles a tap on a comment's reply loader. It stores the tapped comment, the load mode and the
 * position on the fragment, then asks the view model for up to 10 replies.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.data.CommentDetail

import com.android.base.utils.common.ifNonNull

class CommentItemLoadClickListener(private val fragment: CommentDetailFragment) :
	CommentOneAdapter.OnItemLoadClickListener {
	override fun onItemClick(isLoadMore: Boolean, position: Int, mData: CommentDetail) {
		fragment.mCommentData = mData
		fragment.isReplayLoadMore = isLoadMore
		fragment.replayLoadPosition = position
		fragment.mCommentData.ifNonNull {
			fragment.mAdapter.ifNonNull { }

			// When loading more replies, continue after the last reply already shown
			val lastId = if (fragment.isReplayLoadMore) {
				// If there is no adapter or no last id, 0 is used, the same as on a first load.
				fragment.mAdapter?.getReplyLastId(fragment.mCommentData.id) ?: 0L
			} else 0L
			fragment.viewModel.loadCommentReplayList(
				mData.postId,
				mData.id,
				lastId,
				10
			)
		}
	}
}
