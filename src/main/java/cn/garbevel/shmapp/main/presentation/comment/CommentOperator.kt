/*
 * Turns user actions on posts and comments into dialogs, gallery screens, router navigation and
 * calls on a CommentOperationCallback. Which menu entries appear depends on whether the current
 * user's id matches the item's userId, and for other users' posts also on a stored "is_audit"
 * flag. Selection handlers act by comparing the chosen label text. Deletions always pass through a
 * confirmation dialog and reach the callback only for ids that are not local post ids.
 * installCallback must run before any method that uses the callback.
 */
package cn.garbevel.shmapp.main.presentation.comment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.common.extractPostShareTitle
import cn.garbevel.shmapp.main.common.isLocalPostId
import cn.garbevel.shmapp.main.data.CommentDetail

import com.android.base.utils.common.Lang
import com.android.sdk.cache.Storage
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.utils.encodePostId
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.showShareDialog

class CommentOperator(private val host: Context, private val appDataSource: AppDataSource) {
    /**
     * Set only by installCallback; any callback use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: CommentOperationCallback
    private var storage: Storage? = null
    fun installCallback(callback: CommentOperationCallback) {
        this.callback = callback
        storage = AppContext.storageManager().userStorage()
    }

    fun showSharePostDialog(item: PostVO) {
        val rawText = item.rawText
        // Keeps at most the first 20 characters, so a 25-character text becomes characters 0 to
        // 19. Empty text falls back to the author's nickname on the next line.
        val content = if (rawText.length > 20) rawText.substring(0, 20) else rawText
        val desc = if (TextUtils.isEmpty(content)) item.user.nick else content

        val encodedId = encodePostId(item.id)
        val xngTuziLink =
            DataContext.baseWebUrl() + "tia/shm/post/" + encodedId + "/" + 1
        showShareDialog(host) {
            shareContent = (
                ShareContent(
                    xngTuziLink,
                    extractPostShareTitle(item),
                    item.imgList.getOrNull(0)?.thumbUri,
                    desc
                )
            )
        }
    }


    fun showPostPhotos(position: Int, view: View, photos: List<Image>) {
        // uris and thumbs are built from the same list in the same order, so position picks the
        // same photo in both. The cast of host to Activity throws if host is a plain Context.
        val uris = photos.map { it.uri }
        val thumbs = photos.map { it.thumbUri }
        GalleryActivity.newBuilder().setPhotos(uris, thumbs).setPosition(position).setTransitionView(
            view
        ).start(host as Activity)
    }

    fun showGallery(image: Image) {
        // Opens one image at position 0 with no transition. Both the image and thumbnail strings
        // are parsed into Uris.
        GalleryActivity.newBuilder().setPhotos(listOf(Uri.parse(image.image)), listOf(Uri.parse(image.thumb))).setPosition(0).setUseTransition(false).start(host as Activity)
    }


    fun showPostOperationDialog(item: PostVO) {
        DialogManager.showBottomSheetListDialog(host) {
            setItems(
                if (!isSelfPost(item) && !isLocalPostId(item.id)) {
                    val st = AppContext.storageManager().userStorage()
                    val isAudit = st.getBoolean("is_audit", false)
                    // Blocking is only offered in audit mode
                    mutableListOf("举报").apply {
                        if (isAudit) {
                            add("拉黑")
                        }
                    }
                } else {
                    mutableListOf("删除", "删除重发")
                }
            )
            // Labels are matched as strings, so the menu text and these branches must change
            // together. Report sends the current user's mid, not the author's.
            setItemSelectedListener { index, label ->
                if (label == "删除") {
                    confirmDeletePost(item)
                } else if (label == "删除重发") {
                    confirmDeleteThenPublishPostAgain(item)
                } else if (label == "举报") {
                    callback.reportPostOfUser(item.id, AppContext.appDataSource().user().mid)
                } else if (label == "拉黑") {
                    callback.blockPostOfUser(item)
                }
            }
        }
    }

    internal fun confirmDeleteThenPublishPostAgain(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setTitle("确定删除并重发？")
            setMessage("此操作会删除内容，并重新编辑")
            setPositiveListener {
                callback.deleteAndEditPost(item)
            }
        }
    }

    internal fun confirmCommentDeletePost(item: CommentDetail) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")
            setPositiveListener {
                // For a local id the callback is skipped, so confirming closes the dialog with no
                // further effect.
                if (!isLocalPostId(item.id)) {
                    callback.deleteComment(item)
                }
            }
        }
    }

    internal fun confirmReplayDeletePost(item: CommentDetail) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")
            setPositiveListener {
                if (!isLocalPostId(item.id)) {
                    callback.deleteReplayComment(item)
                }
            }
        }
    }

    internal fun confirmDeletePost(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")
            setPositiveListener {
                if (!isLocalPostId(item.id)) {
                    callback.deletePost(item)
                }
            }
        }
    }

    fun showActivityDetail(tag: Tag) {
        Lang.ifNonNull(tag) {
            // Opens the activity page with page_key 2 and a new Tag that carries only id, type and
            // reId from the given tag.
            AppContext.appRouter().build("/app_activity/activity")
                .withInt("page_key", 2)
                .withParcelable(
                    "tag_id_key",
                    Tag(
                        id = it.id,
                        type = it.type,
                        reId = it.reId,
                    )
                )
                .navigation()
        }
    }



    fun isSelfPost(item: PostVO): Boolean {
        return appDataSource.user().id == item.userId
    }

    fun isCommentSelfPost(item:CommentDetail):Boolean {
       return appDataSource.user().id == item.userId
    }

    /**
     * These methods forward their arguments unchanged to the installed callback.
     */
    fun likePost(item: PostVO) {
        callback.likePost(item)
    }

    fun addComment(text: String, mItem: PostVO?) {
        callback.addComment(text, mItem)
    }

    fun reportCommentOfUser(item: CommentDetail) {
        callback.reportCommentOfUser(item)
    }

    fun reportPostOfUser(id: String, mid: Int) {
        callback.reportPostOfUser(id, mid)
    }

    fun showImageLocation(item: PostVO) {
        callback.showImageLocation(item)
    }

    /**
     * type 1 routes deletion to the comment path and any other value to the reply path. Report
     * sends the comment's id through reportPostOfUser.
     */
    fun showCommentPostOperationDialog(item: CommentDetail, type: Int) {
        DialogManager.showBottomSheetListDialog(host) {
            setItems(
                if (isCommentSelfPost(item)) {
                    mutableListOf("删除")
                }else{
                    mutableListOf("举报")
                }
            )
            setItemSelectedListener { index, label ->
                if (label == "删除") {
                    if(type == 1) {
                        confirmCommentDeletePost(item)
                    }else{
                        confirmReplayDeletePost(item)
                    }
                } else if (label == "举报") {
                    callback.reportPostOfUser(item.id, AppContext.appDataSource().user().mid)
                }
            }
        }
    }

}
