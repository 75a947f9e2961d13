/*
 * Reacts to a loaded post detail. When its info is null, it shows a tip and calls
 * showNoPostView(false). Otherwise it requests the first comment page for the current post and
 * runs FeedInfoLambda. That lambda maps the feed through the fragment's postMapper and copies the
 * result field by field into the existing mPostVo. It then redraws the like state and adapter
 * position 0. If mPostVo is null, the copies are skipped, but showNoPostView(true) and the redraw
 * still run.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.data.FeedInfo
import cn.garbevel.shmapp.main.data.PostDetail

import com.android.base.utils.common.Lang
import com.app.base.widget.dialog.TipsManager

internal class PostDetailLambda(private val observer: PostDetailObserver<*>) :
    (PostDetail) -> Unit {

    override fun invoke(detail: PostDetail) {
        if (detail.info == null) {
            TipsManager.showMessage("帖子不存在")
            observer.fragment.showNoPostView(false)
        } else {
            observer.fragment.mPostVo?.id?.let {
                // Starts from last id 0 with a page size of 20, and is skipped when mPostVo or its
                // id is null.
                observer.fragment.viewModel.loadCommentList(
                    it,
                    0L,
                    20
                )
            }
            Lang.ifNonNull(detail.info, FeedInfoLambda())
        }
    }

    // Copies the loaded feed data into the fragment's current post and refreshes the header item.
    inner class FeedInfoLambda : (FeedInfo) -> Unit? {
        override fun invoke(info: FeedInfo) =
            observer.fragment.let {
                it.showNoPostView(true)
                val posts = it.postMapper.toPostFeedVO("FEED_EVENT", info)
                it.mPostVo?.id = posts.id
                // localId takes the server id as well, so both ids match after the load.
                it.mPostVo?.localId = posts.id
                it.mPostVo?.userId = posts.userId
                it.mPostVo?.imgList = posts.imgList
                it.mPostVo?.hasLike = posts.hasLike
                it.mPostVo?.likeCount = posts.likeCount
                it.mPostVo?.commentCnt = posts.commentCnt
                it.mPostVo?.createTime = posts.createTime
                it.mPostVo?.location = posts.location
                it.mPostVo?.user = posts.user
                it.mPostVo?.expandedText = posts.expandedText
                it.mPostVo?.foldedText = posts.foldedText
                it.mPostVo?.rawText = posts.rawText
                it.mPostVo?.rawTag = posts.rawTag
                // state is set to 1 rather than copied from the mapped post.
                it.mPostVo?.state = 1
                it.mPostVo?.let { v -> it.showLike(v) }
                it.mAdapter?.notifyItemChanged(0)
            }
    }
}
