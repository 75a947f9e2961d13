/*
 * Routes user actions on a post item to confirm, list, share and result dialogs, to screen
 * navigation through mainNavigator, and to the installed PostOperationCallback. installCallback
 * has to run before any method that reads callback or storage, because both are lateinit. The same
 * call creates a Storage named by the callback's moduleFlag, and that storage keeps one
 * expanded-text boolean per post id. Dialog choices end in callback methods, while profile,
 * comment and group screens go through mainNavigator.
 */
package cn.garbevel.shmapp.main.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.main.MainNavigator

import com.android.base.foundation.common.ActFragWrapper
import com.android.sdk.cache.Storage
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.utils.encodePostId
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.showShareDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 动态操作员
 */
class PostOperator(private val host: Context, private val appDataSource: AppDataSource, private val storageManager: StorageManager, private val mainNavigator: MainNavigator) {
    /**
     * 动态操作员回调
     */
    private lateinit var callback: PostOperationCallback

    /**
     * Module-scoped storage that maps a post id to whether that post's text is expanded.
     */
    private lateinit var storage: Storage

    /**
     * Touching callback or storage before this call throws UninitializedPropertyAccessException.
     * Calling it again replaces both the callback and the storage.
     */
    fun installCallback(callback: PostOperationCallback) {
        this.callback = callback
        this.storage = storageManager.newStorage(callback.moduleFlag, true)
    }

    /**
     * 确认删除动态
     */
    internal fun confirmDeletePost(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")
            setPositiveListener {
                // A post whose id is still local (failed to publish) is removed from the list too.
                callback.deletePost(item)
            }
        }
    }

    /**
     * 显示动态操作对话框
     */
    fun showPostOperationDialog(item: PostVO) {
        DialogManager.showBottomSheetListDialog(host) {
            setItems(
                when {
                    // The user's own posts and posts with a local id get delete and
                    // delete-and-republish. Other posts get report, plus block when the "is_audit"
                    // flag in user storage is true.
                    isSelfPost(item) || isLocalPostId(item.id) -> mutableListOf("删除", "删除重发")
                    AppContext.storageManager().userStorage().getBoolean("is_audit", false) -> mutableListOf("举报", "拉黑")
                    else -> mutableListOf("举报")
                }
            )
            // Choices are matched by label text, so these strings must stay identical to the ones
            // passed to setItems.
            setItemSelectedListener { _, selected ->
                if (selected == "删除") {
                    confirmDeletePost(item)
                } else if (selected == "删除重发") {
                    confirmDeleteThenPublishPostAgain(item)
                } else if (selected == "举报") {
                    callback.reportPostOfUser(item)
                } else if (selected == "拉黑") {
                    callback.blockPostOfUser(item)
                }
            }
        }
    }

    /**
     * 确认删除并重发动态
     */
    internal fun confirmDeleteThenPublishPostAgain(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setTitle("确定删除并重发？")
            setMessage("此操作会删除内容，并重新编辑")
            setPositiveListener {
                callback.deleteAndEditPost(item)
            }
        }
    }

    /**
     * 显示发布结果对话框，一秒后自动关闭
     */
    fun showResultLoadingDialog(actFragWrapper: ActFragWrapper, isSuccess: Boolean = false): Dialog {
        // Uses the fragment when the wrapper has one. Otherwise it casts the context to
        // FragmentActivity, which throws ClassCastException for any other context.
        val lifecycleOwner = actFragWrapper.fragment ?: (actFragWrapper.context as FragmentActivity)
        return ResultLoadingDialog(host).also {
            it.setCanceledOnTouchOutside(false)
            it.setResult(isSuccess)
            if (isSuccess) {
                it.setMessage("发布成功")
            } else {
                it.setMessage("发布失败")
            }
            it.show()
            // Launching in the owner's lifecycleScope cancels the pending dismissal if the owner
            // is destroyed within the 1000 ms.
            lifecycleOwner.lifecycleScope.launch {
                delay(1000)
                it.dismiss()
            }
        }
    }

    /**
     * 显示动态分享对话框
     */
    fun showSharePostDialog(item: PostVO) {
        showShareDialog(host) {
            // For example, 25 characters of text become the first 20; empty text falls back to the
            // author's nick. It is the share's description.
            val content = item.rawText.let {
                if (it.length > 20) it.substring(0, 20) else it
            }.ifEmpty { item.user.nick }
            // The link is the base web URL plus the encoded id. The share image is the first
            // image's thumbnail, or null when imgList is empty.
            val postId = encodePostId(item.id)
            val postUrl = "${DataContext.baseWebUrl()}tia/shm/post/$postId/1"
            shareContent = (ShareContent(postUrl, extractPostShareTitle(item), item.imgList.getOrNull(0)?.thumbUri, content))
        }
    }

    /**
     * 显示动态的多张图片
     */
    fun showPostPhotos(position: Int, view: View, photos: List<Image>) {
        // The uri and thumbnail lists are built in the same order, so position indexes both lists
        // alike. Casting host to Activity throws if host is not an Activity.
        GalleryActivity.newBuilder()
            .setPhotos(photos.map { it.uri }, photos.map { it.thumbUri })
            .setPosition(position)
            .setTransitionView(view)
            .start(host as Activity)
    }

    /**
     * 点赞动态
     */
    fun likePost(item: PostVO) {
        callback.likeOrDislikePost(item)
    }

    /**
     * 展示活动详情
     */
    fun showActivityDetail(tag: Tag) {
        callback.showActivityDetail(tag)
    }

    /**
     * 展示图片位置
     */
    fun showImageLocation(item: PostVO) {
        callback.showImageLocation(item)
    }

    /**
     * 显示动态评论对话框
     */
    fun showCommentPostDialog(item: PostVO) {
        mainNavigator.showPostComment(item)
    }

    /**
     * 展示用户的个人页
     */
    fun showProfile(item: PostVO) {
        mainNavigator.showProfile(item.userId, "")
    }

    /**
     * 显示小组的主页
     */
    fun showGroupHomePage(info: GroupInfo) {
        mainNavigator.showGroupHomePage(info)
    }

    /**
     * 判断是否是本人的动态
     */
    fun isSelfPost(item: PostVO): Boolean {
        // A post counts as the user's own only when its userId equals the current user's id.
        return appDataSource.user().id == item.userId
    }

    /**
     * 重试发布动态
     */
    fun retryPublishPost(item: PostVO) {
        callback.retryPublishPost(item)
    }

    /**
     * 设置动态文本展开状态
     */
    fun setPostTextExpandingState(postId: String, expand: Boolean) {
        // The flag is stored under the post id in the module storage created by installCallback.
        storage.putBoolean(postId, expand)
    }

    /**
     * 判断动态文本是否处于展开状态
     */
    fun isPostExpanded(postId: String): Boolean {
        // Ids with no stored entry read as collapsed (false).
        return storage.getBoolean(postId, false)
    }

    /**
     * 同步动态文本的展开状态
     */
    fun syncExpandState(postVO: PostVO) {
        // Copies the flag stored under localId to the key id, so the expansion state carries over
        // to the id. For example, if localId was stored as true, id becomes true. A localId with
        // no entry writes false.
        storage.putBoolean(postVO.id, storage.getBoolean(postVO.localId, false))
    }
}
