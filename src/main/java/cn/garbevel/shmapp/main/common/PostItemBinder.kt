/*
 * Renders one feed post into a list row and sends every tap on that row to a shared PostOperator.
 * onCreateViewHolder inflates the row and does the per-view setup once. onBindViewHolder fills in
 * the author, tag, text, photos, location, header and comment count, then picks one of three
 * action layouts from the post state. The click listeners are created once per binder and shared
 * by all rows, and the binder puts the row's item in each clickable view's tag before attaching a
 * listener. The isMineData and isMultiFeed flags, and the fold state kept by the operator, change
 * what later binds produce.
 */
package cn.garbevel.shmapp.main.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.widget.PostStateLayout
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.foundation.common.ActFragWrapper
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.enableSpanClickable
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.Tag
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Suppresses the lint warning for text built by concatenation, such as the "#" + tag name label.
 */
@SuppressLint("SetTextI18n")
class PostItemBinder(
    private val context: Context,
    private val postOperator: PostOperator
) :
    ItemViewBinder<PostVO, FeedItemViewHolder>() {

    /**
     * The binder keeps no callback of its own; it only passes the callback to the operator, which
     * all rows share.
     */
    fun installCallback(callback: PostOperationCallback) {
        postOperator.installCallback(callback)
    }

    /**
     * When true, every row shows the current user from the app data source instead of the post's
     * own user, so the avatar and nick come from the same place for every item.
     */
    fun setIsMineData(isMeData: Boolean) {
        this.isMineData = isMeData
    }

    /**
     * Picks the header mode: group name with arrow and group icon, which opens the group page on
     * tap, or plain creation time. Rows that are already bound keep their look until they are
     * bound again.
     */
    fun setIsMultiFeed(isMultiFeed: Boolean) {
        this.isMultiFeed = isMultiFeed
    }

    private var isMineData = false
    private var isMultiFeed = false


    /**
     * Runs once per recycled holder, so per-view settings such as clickable spans and grid spacing
     * go here rather than in every bind.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FeedItemViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_post, parent, false)
        val vh = FeedItemViewHolder(postOperator, view)
        vh.findViewById<TextView>(R.id.feedTvPostText).enableSpanClickable()
        vh.findViewById<NineGridView>(R.id.feedGridPostPhotos).setGridSpacing(Sizes.dip(5))
        return vh
    }


    /**
     * Holders are reused, so every view touched in one branch must be set again in the other
     * branches. Otherwise visibility or text from a previous post would stay visible.
     */
    override fun onBindViewHolder(holder: FeedItemViewHolder, item: PostVO) {
        //发布者
        val user = if (isMineData) AppContext.appDataSource().user() else item.user
        //头像
        ImageLoaderFactory.getImageLoader().display(holder.findViewById(R.id.feedIvAvatar), user.hurl)
        //用户名
        holder.findViewById<TextView>(R.id.feedTvUser).text = user.nick
        //活动标签
        showActivityTag(holder, item.rawTag)
        //动态文字信息
        if (item.foldedText.isEmpty()) {
            // An empty folded text hides the text view, even if expandedText has content.
            holder.findViewById<TextView>(R.id.feedTvPostText).gone()
        } else {
            holder.findViewById<TextView>(R.id.feedTvPostText).visible()
            // The choice between expanded and folded text depends on the operator's state for this
            // post id. Toggling that state only takes effect when this row is bound again.
            holder.findViewById<TextView>(R.id.feedTvPostText).text =
                if (postOperator.isPostExpanded(item.id)) item.expandedText else item.foldedText
        }
        //图片
        showPhotos(holder, item)
        //位置：点击打开图片位置对话框
        holder.findViewById<TextView>(R.id.feedTvLocation).run {
            // Text, tag and listener are still set when the view is gone, so the row is ready if
            // the same view is later bound to a post that has a location.
            if (item.location.isEmpty()) gone() else visible()
            text = item.location
            tag = item
            setOnClickListener(onLocationClickListener)
        }

        //根据动态类型
        if (isMultiFeed) {
            //小组名
            holder.findViewById<TextView>(R.id.feedTvPostTime).text = item.groupName
            //箭头显示
            holder.findViewById<ImageView>(R.id.feedIvArraw).visible()
            holder.findViewById<ImageView>(R.id.feedIvGroup).visible()
            //点击小组名进入小组主页
            holder.findViewById<TextView>(R.id.feedTvPostTime).tag = item
            // The group header's listener gets this post in the tag, and the group listener builds
            // its GroupInfo from it.
            holder.findViewById<TextView>(R.id.feedTvPostTime).setOnClickListener(onGroupPostListener)
        } else {
            holder.findViewById<TextView>(R.id.feedTvPostTime).text = item.createTime
            //箭头
            holder.findViewById<ImageView>(R.id.feedIvArraw).gone()
            holder.findViewById<ImageView>(R.id.feedIvGroup).gone()
        }
        //评论
        if (item.commentCnt <= 0) {
            // Caps the count label. For example, 0 or fewer shows the comment string, 45 shows
            // "45", and 1000 shows the R.string.main_999 text.
            holder.findViewById<TextView>(R.id.feedTvComment).text = Resources.getString(R.string.comment)
        } else if (item.commentCnt <= 999) {
            holder.findViewById<TextView>(R.id.feedTvComment).text = item.commentCnt.toString()
        } else {
            holder.findViewById<TextView>(R.id.feedTvComment).text = Resources.getString(R.string.main_999)
        }
        //根据动态状态显示操作
        showOperationByStatus(holder, item)

    }

    /**
     * Shows the tag only when it is non-null and has a non-empty id. For example, a tag named
     * "Run" displays as "#Run"; otherwise the view is hidden.
     */
    private fun showActivityTag(holder: FeedItemViewHolder, rawTag: Tag?) {
        if (rawTag != null && !TextUtils.isEmpty(rawTag.id)) {
            holder.findViewById<TextView>(R.id.feedTvTag).visible()
            holder.findViewById<TextView>(R.id.feedTvTag).text = "#" + rawTag.name
            holder.findViewById<TextView>(R.id.feedTvTag).tag = rawTag
            holder.findViewById<TextView>(R.id.feedTvTag).setOnClickListener(onTagClickListener)
        } else {
            holder.findViewById<TextView>(R.id.feedTvTag).gone()
        }
    }

    /**
     * Creates one ImageAdapter per grid view and reuses it on later binds, so a recycled row only
     * swaps the image list.
     */
    private fun showPhotos(holder: KtViewHolder, item: PostVO) {
        val nineGridView = holder.findViewById<NineGridView>(R.id.feedGridPostPhotos)
        var adapter: NineGridViewAdapter? = nineGridView.adapter
        if (adapter == null) {
            adapter = ImageAdapter(nineGridView.context, postOperator)
            nineGridView.adapter = adapter
        }
        // The aspect ratio is taken from the image itself only when there is exactly one image,
        // and it is applied before the list is handed to the adapter.
        if (item.imgList.size == 1) {
            nineGridView.setSingleImageRatio(item.imgList.first())
        }
        adapter.setImageInfoList(item.imgList)

    }


    /**
     * Any state other than published goes to the unpublished layout. A published post then goes to
     * the self or others layout, depending on whether the operator reports it as the user's own
     * post.
     */
    private fun showOperationByStatus(holder: FeedItemViewHolder, item: PostVO) {
        //1：已发布
        if (item.state != POST_STATUS_PUBLISHED) {
            showOperationUnpublished(holder, item)
        } else if (postOperator.isSelfPost(item)) {
            showOperationSelf(holder, item)
        } else {
            showOperationOfOthers(holder, item)
        }
    }


    /**
     * Restores the whole action set, including the visibility of the operation icon. This matters
     * because an unpublished post may have been bound to this holder earlier.
     */
    private fun showOperationOfOthers(holder: FeedItemViewHolder, item: PostVO) {
        holder.findViewById<PostStateLayout>(R.id.feedPostState).gone()
        holder.enableLike(item)
        enableShare(holder, item)
        enableComment(holder, item)
        enablePostOperationDialog(holder, item)
        enableAvatar(holder, item)
    }


    /**
     * Uses the same steps as the others layout, so a published post shows the same actions whether
     * or not it is the user's own.
     */
    private fun showOperationSelf(holder: FeedItemViewHolder, item: PostVO) {
        holder.findViewById<PostStateLayout>(R.id.feedPostState).gone()
        holder.enableLike(item)
        enableShare(holder, item)
        enableComment(holder, item)
        enablePostOperationDialog(holder, item)
        enableAvatar(holder, item)
    }

    private fun showOperationUnpublished(holder: FeedItemViewHolder, item: PostVO) {
        holder.findViewById<PostStateLayout>(R.id.feedPostState).visible()
        holder.disableLike()
        // Unpublished posts cannot be shared, commented on or opened from the avatar, so the
        // listeners left from a recycled bind are cleared.
        holder.findViewById<TextView>(R.id.feedTvShare).setOnClickListener(null)
        holder.findViewById<TextView>(R.id.feedTvComment).setOnClickListener(null)
        holder.findViewById<CircleImageView>(R.id.feedIvAvatar).setOnClickListener(null)
        //2：发布失败，3：发布中
        if (item.state == POST_STATUS_PUBLISH_FAILED) {
            enablePostOperationDialog(holder, item)
            holder.findViewById<PostStateLayout>(R.id.feedPostState).showFailedStatus()
            holder.findViewById<PostStateLayout>(R.id.feedPostState)
                .setOnRetryClickListener(item, onRetryPublishPostListener)
        } else if (item.state == POST_STATUS_PUBLISHING) {
            // Uses invisible rather than gone, so the icon still takes up space and the row layout
            // does not shift while publishing.
            holder.findViewById<ImageView>(R.id.feedIvOperation).invisible()
            holder.findViewById<PostStateLayout>(R.id.feedPostState).showLoadingStatus()
        }
    }

    private fun enableShare(holder: KtViewHolder, item: PostVO) {
        holder.findViewById<TextView>(R.id.feedTvShare).tag = item
        holder.findViewById<TextView>(R.id.feedTvShare).setOnClickListener(onSharePostListener)
    }

    private fun enableComment(holder: KtViewHolder, item: PostVO) {
        holder.findViewById<TextView>(R.id.feedTvComment).tag = item
        holder.findViewById<TextView>(R.id.feedTvComment).setOnClickListener(onCommentPostListener)
    }

    private fun enableAvatar(holder: KtViewHolder, item: PostVO) {
        holder.findViewById<CircleImageView>(R.id.feedIvAvatar).tag = item
        holder.findViewById<CircleImageView>(R.id.feedIvAvatar).setOnClickListener(onPostAvatarListener)
    }

    /**
     * Makes the icon visible again because the publishing branch may have hidden it on a recycled
     * holder.
     */
    private fun enablePostOperationDialog(holder: KtViewHolder, item: PostVO) {
        holder.findViewById<ImageView>(R.id.feedIvOperation).visible()
        holder.findViewById<ImageView>(R.id.feedIvOperation).tag = item
        holder.findViewById<ImageView>(R.id.feedIvOperation).setOnClickListener(onShowPostOperationListener)
    }


    /**
     * The expand flag is stored in the operator by post id, not on the item, so it survives
     * rebinding.
     */
    fun setPostTextExpandingState(postId: String, expand: Boolean) {
        postOperator.setPostTextExpandingState(postId, expand)
    }

    /**
     * Syncs the post's expand state and then shows the operator's loading dialog. The context
     * passed to the constructor must be an Activity, or the cast throws ClassCastException.
     */
    fun syncExpandState(postVO: PostVO) {
        postOperator.syncExpandState(postVO)
        postOperator.showResultLoadingDialog(ActFragWrapper.create(context as Activity), true)

    }

    /* =========================
           Listeners Of VH
       ========================= */

    private val onShowPostOperationListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            // Opens the operator's action dialog for the post taken from the icon's tag.
            postOperator.showPostOperationDialog(item)
        }
    }

    private val onTagClickListener = object : OnItemClickListener<Tag>() {
        override fun onClick(view: View, tag: Tag) {
            // Receives the Tag that showActivityTag stored, not the post.
            postOperator.showActivityDetail(tag)
        }
    }

    private val onLocationClickListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showImageLocation(item)
        }
    }

    private val onSharePostListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showSharePostDialog(item)
        }
    }

    private val onPostAvatarListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showProfile(item)
        }
    }

    private val onCommentPostListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showCommentPostDialog(item)
        }
    }

    private val onGroupPostListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            // Builds the group key from the post's groupId and groupName, the same name shown in
            // the header.
            val groupInfo = GroupInfo(item.groupId, item.groupName)
            postOperator.showGroupHomePage(groupInfo)
        }
    }

    private val onRetryPublishPostListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            // Marks the post as publishing and notifies the list first, so the row rebinds into
            // the loading state before the retry starts.
            item.state = POST_STATUS_PUBLISHING
            dataManager.notifyElementChanged(item)
            postOperator.retryPublishPost(item)
        }
    }

}
