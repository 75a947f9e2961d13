/*
 * Routes post actions from the group feed to the fragment's view model, adapter and navigator.
 * Delete, like, block, report and retry calls go to the view model. Delete-then-edit waits for the
 * delete result, then removes the item and opens the publish page filled from the post.
 */
package cn.garbevel.shmapp.main.presentation.group

import cn.garbevel.shmapp.main.common.PostOperationCallback
import cn.garbevel.shmapp.main.common.PostVO

import com.android.base.app.ui.UIKit
import com.app.base.AppContext
import com.app.base.data.models.Tag

class GroupHomeFeedCallback(private val fragment: GroupHomeFragment) : PostOperationCallback {

    override val moduleFlag: String = "FEED_EVENT"

    override fun deletePost(item: PostVO) {
        // Plain delete removes the item from the adapter right away, without waiting for the
        // server result.
        fragment.viewModel.deletePost(item.id)
        fragment.groupAdapter.remove(item)
    }

    override fun deleteAndEditPost(item: PostVO) {
        // Removal and the edit page happen only in onSuccess, so a failed delete leaves the post
        // in the list and opens nothing.
        UIKit.handleLiveData(fragment, fragment.viewModel.deletePost(item.id)) { onSuccess = {
            fragment.groupAdapter.remove(item)
            fragment.mNavigator.showPublishPage(fragment.postMapper.toEditPostInfo(item))
        } }
    }

    override fun likeOrDislikePost(item: PostVO) {
        fragment.viewModel.likeOrDislikePost(
            item.hasLike,
            item.id,
            item.userId
        )
    }

    override fun blockPostOfUser(item: PostVO) {
        // Blocking and reporting both send the post id together with the current user's mid from
        // the app data source.
        fragment.viewModel.blackUser(item.id, AppContext.appDataSource().user().mid)
    }

    override fun reportPostOfUser(item: PostVO) {
        fragment.viewModel.reportPost(
            item.id,
            AppContext.appDataSource().user().mid
        )
    }

    override fun retryPublishPost(item: PostVO) {
        // Nothing is re-uploaded when the fragment has no group tag or the tag has no group id.
        fragment.groupTag?.groupId?.let { fragment.viewModel.uploadPost(it, item) }
    }

    override fun showImageLocation(item: PostVO) {
        fragment.showBottomDialog(fragment.requireActivity(), item)
    }

    override fun showActivityDetail(tag: Tag) {
        fragment.mNavigator.showActivityDetailPage(
            tag.id,
            tag.groupId,
            tag.type,
            tag.reId,
            2
        )
    }

}
