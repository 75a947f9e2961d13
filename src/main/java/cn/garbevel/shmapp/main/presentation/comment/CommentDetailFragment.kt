/*
 * Shows one post with its comment list, a bottom like and share bar, and a text dialog for writing
 * comments or replies. The fragment arguments carry either a full PostVO or only a post id. With
 * only an id, a PostVO is built from it so the post detail can still be requested. Observers on
 * the view model are registered in onCreate, before the view exists, and they update the adapter,
 * counts and messages as results arrive. Taps from the adapter and the bottom bar open
 * CommentOperator dialogs or the input dialog, and the tapped comment is kept in mCommentData so
 * later reply and delete results know which comment to change.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.core.os.bundleOf

import cn.garbevel.shmapp.main.common.PostVO
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.data.CommentDetail
import cn.garbevel.shmapp.main.widget.InputTextMsgDialog
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.app.ui.handleLiveData
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setTopDrawable
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.models.Tag
import com.app.base.widget.dialog.TipsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_fragment_comment_detail.*

private const val TAG_KEY = "activity_id_key"
private const val POST_TAG_KEY = "post_id_key"
private const val SCROLL_TAG_KEY = "scroll_key"

/**
 * The full-post factory also sets the scroll flag to true. The id-only overload below leaves that
 * flag unset, so scrollToComment reads null for it.
 */
fun newCommentDetailFragment(tag: PostVO): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    fragment.arguments = bundleOf(TAG_KEY to tag, SCROLL_TAG_KEY to true)
    return fragment
}

fun newCommentDetailFragment(tag: String): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    fragment.arguments = bundleOf(POST_TAG_KEY to tag)
    return fragment
}

@AndroidEntryPoint
class CommentDetailFragment : Hilt_CommentDetailFragment() {
    @Inject
    lateinit var postMapper: PostMapper
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var mainEventCenter: MainEventCenter
    @Inject
    lateinit var mainNavigator: MainNavigator


    internal val viewModel: CommentViewModule by viewModels()
    /**
     * The PostVO factory fills this from the arguments. After the id-only factory it stays null
     * until onViewPrepared builds one.
     */
    internal var mPostVo: PostVO? by nullableFragmentArgument(TAG_KEY)
    private var mPostId: String? by nullableFragmentArgument(POST_TAG_KEY)

    internal var scrollToComment: Boolean? by nullableFragmentArgument(SCROLL_TAG_KEY)

    /**
     * Both are created in onViewPrepared, and the operator comes first because the adapter's
     * constructor takes it.
     */
    var mAdapter: CommentOneAdapter? = null
    var postOperator: CommentOperator? = null
    override fun provideLayout(): Int? {
        return R.layout.main_fragment_comment_detail
    }

    /**
     * Paging cursor passed to loadCommentList, with a page size of 20, when load-more triggers
     * onStartLoad.
     */
    var mLastId: Long = 0

    /**
     * The comment the user last tapped to reply to. Reply-list, reply-delete and comment-delete
     * results all act on whatever this holds when they arrive.
     */
    var mCommentData: CommentDetail = CommentDetail()
    /**
     * Adapter position whose unfold label is shown or hidden when a reply page arrives.
     */
    var replayLoadPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here with the fragment itself as lifecycle owner. They are
        // added once per fragment instance and stay registered across view recreation.
        subscribeViewModel()
    }

    var isFirstCome = true
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        postOperator = CommentOperator(requireActivity(), AppContext.appDataSource()).also {
            it.installCallback(newCommentCallback())
        }
        mAdapter = CommentOneAdapter(requireActivity(), postOperator!!)
        // For an id-only launch, a PostVO is built from that id (or an empty id), the current
        // user, empty text and a default tag, so the code after this always has mPostVo set.
        if (mPostVo == null) {
            mPostVo = PostVO(mPostId?:"", user = AppContext.appDataSource().user(), rawText = "", rawTag = Tag(), state = 0)
        }
        // The post detail is requested once here, and onStartLoad requests it again on refresh.
        mPostVo?.id?.also { viewModel.getPostDetail(it) }
        setUpList()
        initEvent()
    }

    private fun setUpList() {
        mPostVo?.also { showLike(it) }
        // Inside this block the adapter is the receiver. It gets the header post, acts as the
        // list's data manager, and is wrapped by setupLoadMore before it is attached to the
        // RecyclerView.
        mAdapter.ifNonNull {
            setHeadData(mPostVo)
            setDataManager(this)
            commentDetailRvList.layoutManager = LinearLayoutManager(requireContext())
            commentDetailRvList.adapter = setupLoadMore(this)
            // The load-more footer hides itself once no more data remains, and the initial load is
            // marked completed.
            loadMoreController.setAutoHiddenWhenNoMore(true)
            loadMoreController.loadCompleted(true)
        }
    }

    var isReplayLoadMore = false
    var isDeleteState = false
    private fun initEvent() {
        // A toolbar navigation tap clears isDeleteState first, so leaving this way always sends a
        // refresh event rather than a delete event.
        comment_detail_titleLy.setOnNavigationOnClickListener {
            isDeleteState = false
            handleBackPress()
        }
        //点赞 评论 转发
        mAdapter?.setOnActionClickListener(object : CommentOneAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, mData: CommentDetail) {
                if (mPostVo != null) {
                    // The operation dialog for the tapped comment opens only when a post is
                    // present.
                    postOperator?.showCommentPostOperationDialog(mData, 1)
                }
            }
        })
        //写评论
        commentTvWrite.setOnClickListener {
            // A top-level comment on the post, addressed to the author's nick, with reply mode
            // off.
            initInputTextMsgDialog(mPostVo?.id ?: "", "", mPostVo?.user?.nick?:"", false)
        }
        ///评论的评论
        mAdapter?.setOnReplayItemClickListener(object : CommentOneAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, mData: CommentDetail) {
                // The tapped comment is remembered first so that reply and delete results can find
                // it. Then the dialog opens in reply mode, aimed at the comment's id.
                mCommentData = mData
                initInputTextMsgDialog(mData.id, mData.userId, mData.userName, true)
            }
        })
        // Second-level replies take the same path as first-level ones.
        mAdapter?.setOnReplaySecondItemClickListener(object : CommentOneAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, mData: CommentDetail) {
                mCommentData = mData
                initInputTextMsgDialog(mData.id, mData.userId, mData.userName, true)
            }
        })
        mAdapter?.setOnUnfoldClickListener(CommentItemLoadClickListener(this))
        commentTvLike.setOnClickListener(LikeClickListener(this))
        commentTvShare.setOnClickListener {
            mPostVo?.let {
                postOperator?.showSharePostDialog(it)
            }
        }
    }

    /**
     * Toggles the unfold label on the row at this adapter position. findViewByPosition returns
     * null for a row that is not currently laid out, and then nothing changes.
     */
    private fun setCommentTvShowType(position: Int, isShow: Boolean) {
        commentDetailRvList.layoutManager?.also {
            it.findViewByPosition(position)?.also {
                it.findViewById<TextView>(R.id.commentTvStowReplay).run {
                    if (isShow) {
                        this.visible()
                        this.text = this@CommentDetailFragment.getString(R.string.main_comment_unfold_more)
                    } else {
                        this.gone()
                    }
                }
            }
        }
    }

    /**
     * True shows the list, the divider and the bottom bar and hides the no-post text. False does
     * the reverse.
     */
    internal fun showNoPostView(isShow: Boolean) {
        if (isShow) {
            commentTvPostNone.gone()
            bottomLine.visible()
            commentDetailRvList.visible()
            comment_bottomLin.visible()
        } else {
            commentTvPostNone.visible()
            bottomLine.gone()
            commentDetailRvList.gone()
            comment_bottomLin.gone()
        }
    }

    private fun subscribeViewModel() {
        viewModel.run {
            // blockUserState goes through the shared handler with ResourceLoadingConfig, which
            // turns off forced loading and ignores success data.
            handleLiveData(this@CommentDetailFragment, this.blockUserState, ResourceLoadingConfig)
            postData.observe(this@CommentDetailFragment, PostDetailObserver(this@CommentDetailFragment))
            postDataState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
            })
            likeState.observe(this@CommentDetailFragment, ResourceObserver(this@CommentDetailFragment))
            reportState.observe(this@CommentDetailFragment, Observer {
                if (it.isSuccess) {
                    showMessage("举报该内容成功, 已通知管理员")
                }
            })
            failedCommentOneState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
                // Ends the refresh indicator on every state update, not only on errors.
                refreshCompleted()
            })
            //评论列表
            commentOneList.observe(this@CommentDetailFragment, CommentListObserver(this@CommentDetailFragment))
            failedCommentOneState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    refreshCompleted()
                    loadMoreCompleted(true)
                    errorHandler.handleError(it.error())
                }
            })
            commentReplayList.observe(this@CommentDetailFragment, Observer {
                // An empty or null reply page hides the unfold label for the row at
                // replayLoadPosition.
                if (it.infos.isNullOrEmpty()) {
                    this@CommentDetailFragment.setCommentTvShowType(replayLoadPosition, false)
                } else {
                    // isReplayLoadMore chooses between appending the page to mCommentData's
                    // replies and then redrawing that comment, or replacing its replies outright.
                    if (isReplayLoadMore) {
                        // A page of 10 or more replies keeps the unfold label visible. For
                        // example, 10 results show it and 9 hide it.
                        if (it.infos.size >= 10) {
                            this@CommentDetailFragment.setCommentTvShowType(replayLoadPosition, true)
                        } else {
                            this@CommentDetailFragment.setCommentTvShowType(replayLoadPosition, false)
                        }
                        mAdapter?.addAllReplay(mCommentData.id, it)
                        mAdapter?.notifyElementChanged(mCommentData)
                    } else {
                        if (it.infos.size >= 10) {
                            this@CommentDetailFragment.setCommentTvShowType(replayLoadPosition, true)
                        } else {
                            this@CommentDetailFragment.setCommentTvShowType(replayLoadPosition, false)
                        }
                        mAdapter?.replaceReplayList(mCommentData.id, it)
                    }
                }
            })
            //发布评论
            addCommentData.observe(this@CommentDetailFragment, AddCommentDataObserver(this@CommentDetailFragment))
            addCommentState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
            })
            replayCommentData.observe(this@CommentDetailFragment, CommentItemObserver(this@CommentDetailFragment))
            addReplayCommentState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
            })
            // On comment deletion a toast is shown, the post's counts are adjusted through
            // DeleteCommentCountAction, and mCommentData is removed from the adapter.
            deleteCommentData.observe(this@CommentDetailFragment, Observer {
                TipsManager.showMessage(getString(R.string.main_delete_comment_success))
                mPostVo.ifNonNull{
                    //刷新数
                    DeleteCommentCountAction(it).invoke(this)
                }
                mAdapter?.removeItem(mCommentData)
            })
            deleteCommentReplayData.observe(this@CommentDetailFragment, Observer {
                TipsManager.showMessage(getString(R.string.main_delete_comment_success))
                mPostVo.ifNonNull{
                    //刷新数
                    DeleteReplyCountAction(it).invoke(this)
                }
                // A first-level comment is itself the key of its reply group. A deeper reply is
                // removed from its parent's group.
                if (mCommentData.level == 1) {
                    mAdapter?.removeReplayItem(mCommentData.id, mCommentData)
                } else {
                    mAdapter?.removeReplayItem(mCommentData.parentId, mCommentData)
                }
            })
            deleteCommentState.observe(this@CommentDetailFragment, Observer {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
            })
        }
    }

    /**
     * Draft text kept per target id. The input dialog reads it to prefill its text when it opens
     * for that id.
     */
    val mMessageMap: MutableMap<String, String> = mutableMapOf()
    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh reloads the post detail, and a load-more fetches the next 20 comments after
        // mLastId.
        if (!isLoadingMore()) {
            mPostVo?.id?.also {
                viewModel.getPostDetail(it)
            }
        } else {
            mPostVo?.id?.also {
                viewModel.loadCommentList(it, mLastId, 20)
            }
        }
    }

    /**
     * Counts above 999 show the main_999 string. An unliked post with zero or negative likes shows
     * the like label instead of a number. For example, liked with 0 shows "0", unliked with 0
     * shows the label, and 1500 shows the capped string either way.
     */
    internal fun showLike(item: PostVO) {
        if (item.hasLike) {
            commentTvLike.setTopDrawable(R.drawable.icon_like_full)
            if (item.likeCount <= 999) {
                this@CommentDetailFragment.commentTvLike.text = item.likeCount.toString()
            } else {
                this@CommentDetailFragment.commentTvLike.text = this@CommentDetailFragment.getString(R.string.main_999)
            }
        } else {
            commentTvLike.setTopDrawable(R.drawable.icon_like_empty)
            if (item.likeCount <= 0) {
                this@CommentDetailFragment.commentTvLike.setText(R.string.like)
            } else if (item.likeCount <= 999) {
                this@CommentDetailFragment.commentTvLike.text = item.likeCount.toString()
            } else {
                this@CommentDetailFragment.commentTvLike.text = this@CommentDetailFragment.getString(R.string.main_999)
            }
        }
    }

    var inputMsgDialog: InputTextMsgDialog? = null
    /**
     * The current post goes to the event center first: a delete event when isDeleteState is set,
     * otherwise a refresh event. If the activity's back stack has entries, it is popped and the
     * press counts as handled. With an empty stack, the base handling runs.
     */
    override fun handleBackPress(): Boolean {
        mPostVo.ifNonNull {
            if (!isDeleteState) {
                mainEventCenter.setRefreshPostEvent(this!!)
            } else {
                mainEventCenter.setDeletePostEvent(this!!)
            }
        }
        return if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            super.handleBackPress()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
            true
        }
    }

    private fun newCommentCallback(): CommentOperationCallback {
        return CommentCallback(this)
    }

    private fun initInputTextMsgDialog(mId: String, mUserId: String, userName: String, isReply: Boolean) {
        // Any open dialog is dismissed and cleared first, so the null check below always passes
        // and every call builds a new dialog.
        dismissInputDialog()
        if (null == inputMsgDialog) {
            val s = mMessageMap[mId]
            var mUserName: String = ""
            // When the name is empty and the tapped content is the current user's own, the current
            // user's nick is used instead.
            if (userName.isEmpty() && mUserId == AppContext.appDataSource().user().id) { //userName为空,并且点击的为本人
                mUserName = AppContext.appDataSource().user().nick
            } else {
                mUserName = userName
            }
            inputMsgDialog = InputTextMsgDialog(requireContext(), mUserName, s, R.style.main_dialog_center)
            // Reply mode shows the top user line and a reply hint, while comment mode hides that
            // line.
            if (isReply) {
                inputMsgDialog?.setTopUserVisible(isReply)
                inputMsgDialog?.setHint("写回复...")
            } else {
                inputMsgDialog?.setTopUserVisible(isReply)
                inputMsgDialog?.setHint("说点什么...")
            }
            // The send listener gets the mode and the target id, so it can tell a new comment from
            // a reply.
            inputMsgDialog?.setOnTextSendListener(TextSendListener(this, isReply, mId))
        }
        showInputTextMsgDialog()
    }

    /**
     * The dialog is dismissed only if it is showing, but it is always cancelled and its reference
     * dropped.
     */
    private fun dismissInputDialog() {
        inputMsgDialog?.also {
            if (it.isShowing()) {
                it.dismiss()
            }
            it.cancel()
            inputMsgDialog = null
        }
    }

    private fun showInputTextMsgDialog() {
        inputMsgDialog?.show()
    }

}
