/*
 * Routes post and comment actions from the comment detail screen to the fragment's view model,
 * reading and writing state that the fragment exposes. Comment deletions first record the target
 * comment on the fragment. Post deletions observe the returned result before leaving the screen.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer

import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.CommentDetail

import com.android.base.app.ui.UIKit
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext

class CommentCallback(private val fragment: CommentDetailFragment) : CommentOperationCallback {
	override fun likePost(item: PostVO) {
		fragment.viewModel.likePost(item.hasLike, item.id, item.userId)
	}

	override fun addComment(text: String, mItem: PostVO?) {
		mItem.ifNonNull {
			fragment.viewModel.addComment(
				id,
				text,
				rawText,
				imgList.getOrNull(0)?.id ?: "",
				id
			)
		}
	}

	override fun deleteComment(item: CommentDetail) {
		fragment.mCommentData = item
		// The last argument is 1 here and 2 for replies, which tells the view model which kind of
		// comment is being removed.
		fragment.viewModel.deleteComment(item.postId, item.id, 1)
	}

	override fun deleteReplayComment(item: CommentDetail) {
		fragment.mCommentData = item
		fragment.viewModel.deleteComment(item.postId, item.id, 2)
	}

	override fun reportCommentOfUser(item: CommentDetail) {
		// The reporter's mid comes from the app's current user.
		fragment.viewModel.reportPost(item.postId,  AppContext.appDataSource().user().mid)
	}

	override fun reportPostOfUser(id: String, mid: Int) {
		fragment.viewModel.reportPost(id, mid)
	}

	override fun blockPostOfUser(item: PostVO) {
		fragment.viewModel.blackUser(item.id, AppContext.appDataSource().user().mid)
	}

	override fun deletePost(item: PostVO) {
		fragment.viewModel.deletePost(item.id).observe(fragment, Observer {
			// Only a successful result marks the post deleted and leaves the screen. On a failure,
			// the user stays on this screen.
			if (it.isSuccess()) {
				fragment.isDeleteState = true
				fragment.handleBackPress()
			}
		})
	}

	override fun deleteAndEditPost(item: PostVO) {
		UIKit.handleLiveData(
			fragment, fragment.viewModel.deletePost(item.id)
		) { onSuccess = {
			fragment.isDeleteState = true
			fragment.handleBackPress()
			fragment.mainNavigator.showPublishPage(fragment.postMapper.toEditPostInfo(item))
		} }

	}

	override fun showImageLocation(item: PostVO) {

		val dialog = fragment.requireActivity()
			.let { ImageLocationDialog(it, item) }

		dialog.show(fragment.requireActivity().supportFragmentManager, "bottom")

	}


}
