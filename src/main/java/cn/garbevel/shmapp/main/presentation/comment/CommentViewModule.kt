/*
 * Gives the UI post detail, comment pages and comment or post actions through LiveData, reading
 * the current user from AppDataSource and calling MainDataSource for each request. Each RxJava
 * call is wrapped in autoDispose or passed to subscribeByLiveData. Successes and failures usually
 * land in separate LiveData, so observers must watch both to learn an outcome. Private
 * MutableLiveData fields are written with postValue, which accepts results from any thread, and
 * only read-only LiveData views are exposed.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.data.AddCommentRequest
import cn.garbevel.shmapp.main.data.AddReplayCommentRequest
import cn.garbevel.shmapp.main.data.CommentItemData
import cn.garbevel.shmapp.main.data.CommentOneList
import cn.garbevel.shmapp.main.data.CommentReplayList
import cn.garbevel.shmapp.main.data.DeleteComment
import cn.garbevel.shmapp.main.data.MainDataSource
import cn.garbevel.shmapp.main.data.PostDetail

import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.app.base.data.app.AppDataSource

/**
 * appDataSource is public, unlike the other dependencies; each user-scoped request reads
 * appDataSource.user().id at call time instead of caching it.
 */
class CommentViewModule constructor(val appDataSource: AppDataSource,
                                            private val mainDataSource: MainDataSource,
                                            private val postMapper: PostMapper,
                                            private val schedulerProvider: SchedulerProvider,
                                            private val mainEventCenter: MainEventCenter): RxViewModel() {
    private val _commentOneList = MutableLiveData<CommentOneList>()
    val commentOneList: LiveData<CommentOneList>
        get() = _commentOneList

    /**
     * Receives only the errors from loadCommentList; successful pages go to _commentOneList.
     */
    private val _failedCommentOneListState = MutableLiveData<Resource<Any>>()
    val failedCommentOneState: LiveData<Resource<Any>>
        get() = _failedCommentOneListState


    private val _commentReplayList = MutableLiveData<CommentReplayList>()
    val commentReplayList: LiveData<CommentReplayList>
        get() = _commentReplayList

    private val _failedCommentReplayListState = MutableLiveData<Resource<Any>>()
    val failedCommentReplayState: LiveData<Resource<Any>>
        get() = _failedCommentReplayListState

    private val _addCommentData = MutableLiveData<CommentItemData>()
    val addCommentData: LiveData<CommentItemData>
        get() = _addCommentData

    private val _replayCommentData = MutableLiveData<CommentItemData>()
    val replayCommentData: LiveData<CommentItemData>
        get() = _replayCommentData

    private val _deleteCommentData = MutableLiveData<DeleteComment>()
    val deleteCommentData: LiveData<DeleteComment>
        get() = _deleteCommentData

    private val _deleteCommentReplayData = MutableLiveData<DeleteComment>()
    val deleteCommentReplayData: LiveData<DeleteComment>
        get() = _deleteCommentReplayData

    private val _addCommentState = MutableLiveData<Resource<Any>>()
    val addCommentState: LiveData<Resource<Any>>
        get() = _addCommentState

    private val _blockUserState = MutableLiveData<Resource<String>>()
    val blockUserState: LiveData<Resource<String>>
        get() = _blockUserState

    private val _addReplayCommentState = MutableLiveData<Resource<Any>>()
    val addReplayCommentState: LiveData<Resource<Any>>
        get() = _addReplayCommentState


    /**
     * Both branches of deleteComment post failures here, so an error does not tell whether a
     * top-level comment or a reply failed.
     */
    private val _deleteCommentState = MutableLiveData<Resource<Any>>()
    val deleteCommentState: LiveData<Resource<Any>>
        get() = _deleteCommentState


    private val _postDataState = MutableLiveData<Resource<Any>>()
    val postDataState: LiveData<Resource<Any>>
        get() = _postDataState

    private val _reportState = MutableLiveData<Resource<Any>>()
    val reportState: LiveData<Resource<Any>>
        get() = _reportState

    private val _likeState = MutableLiveData<Resource<Any>>()
    val likeState: LiveData<Resource<Any>>
        get() = _likeState

    private val _postData = MutableLiveData<PostDetail>()
    val postData: LiveData<PostDetail>
        get() = _postData



    /**
     * On success this posts the detail, or an empty PostDetail when the optional result has no
     * value. On failure it posts an error to _postDataState and leaves _postData as it was. The
     * fixed image-processing string is passed through unchanged, along with the current user id.
     */
    fun getPostDetail(id: String) {
        autoDispose(mainDataSource.getPostDetail(id, appDataSource.user().id,
            "imageMogr2/auto-orient/0/thumbnail/1080x/format/jpg"))
            .subscribe({ opt ->
                _postData.postValue(opt.orElse(PostDetail()))
            }, {
                _postDataState.postValue(Resource.error(it))
            })
    }

    /**
     * Creates a new LiveData on each call instead of using a field, so each caller observes only
     * its own deletion.
     */
    fun deletePost(postId: String):LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        val curUser = appDataSource.user()
        val completable = mainDataSource.deletePost(curUser.id, postId)
            .doOnComplete { mainEventCenter.setRefreshPostEvent("ME_EVENT") }
        subscribeByLiveData(completable, data)
        return data
    }

    /**
     * lastObjId and limit are passed through as the paging position. The ViewModel does not merge
     * pages: each emission replaces the previous value of _commentOneList.
     */
    fun loadCommentList(postId: String, lastObjId: Long, limit: Int) {
        autoDispose(mainDataSource.loadCommentOneList(postId, lastObjId, limit))
            .subscribe({ opt->
                _commentOneList.postValue(opt.orElse(CommentOneList()))
            }, { e->
                _failedCommentOneListState.postValue(Resource.error(e))
            })
    }

    /**
     * Loads the replies under one comment. As in loadCommentList, an empty result becomes a
     * default CommentReplayList, and errors go to their own failure LiveData.
     */
    fun loadCommentReplayList(postId: String, commentId: String, lastObjId: Long, limit: Int) {
        autoDispose(mainDataSource.loadCommentTwoList(postId, commentId, lastObjId, limit))
            .subscribe({ opt->
                _commentReplayList.postValue(opt.orElse(CommentReplayList()))
            }, { e->
                _failedCommentReplayListState.postValue(Resource.error(e))
            })
    }

    fun addComment(postId: String, text: String, postText: String, imgUrl: String, replyUid: String) {
        val user = appDataSource.user()
        // The constructor order differs from this method's parameters: postId, user id, replyUid,
        // text, imgUrl, then postText. Reordering either side would swap fields.
        val request = AddCommentRequest(postId, user.id, replyUid, text, imgUrl, postText)
        autoDispose(mainDataSource.addComment(request)).subscribe({ opt->
            _addCommentData.postValue(opt.orElse(CommentItemData()))
        }, {e->
            _addCommentState.postValue(Resource.error(e))
        })
    }

    fun addReplayComment(commentId: String, text: String, postId: String, imgUrl: String) {
        val user = appDataSource.user()
        // Here commentId comes third, after postId and the current user id.
        val request = AddReplayCommentRequest(postId, user.id, commentId, text, imgUrl)
        autoDispose(mainDataSource.addReplayCommentRequest(request))
            .subscribe({opt->
                _replayCommentData.postValue(opt.orElse(CommentItemData()))
            }, {
                _addReplayCommentState.postValue(Resource.error(it))
            })
    }

    fun deleteComment(postId: String, commentId: String, type: Int) {
        // type 1 deletes a top-level comment and reports to _deleteCommentData. Any other value,
        // for example 2 or 0, deletes a reply and reports to _deleteCommentReplayData.
        if(type == 1) {
            autoDispose(mainDataSource.deleteComment(postId, commentId,appDataSource.user().id))
                .subscribe({opt->
                    _deleteCommentData.postValue(opt.orElse(DeleteComment()))
                }, {e->
                    _deleteCommentState.postValue(Resource.error(e))
                })
        } else {
            autoDispose(mainDataSource.deleteReplyComment(postId, commentId, appDataSource.user().id))
                .subscribe({opt->
                    _deleteCommentReplayData.postValue(opt.orElse(DeleteComment()))
                }, {e->
                    _deleteCommentState.postValue(Resource.error(e))
                })
        }
    }

    fun reportPost(id: String, mid: Int) {
        // Unlike blackUser, this call passes no mapping lambda.
        subscribeByLiveData(mainDataSource.reportPost(id, mid), _reportState)
    }

    fun blackUser(id: String, mid: Int) {
        // The trailing lambda returns the id argument, which matches the Resource<String> type of
        // _blockUserState.
        subscribeByLiveData(mainDataSource.blockUser(id, mid), _blockUserState){ id }
    }

    /**
     * likeOrDislike is forwarded unchanged, together with the current user id and postUserId.
     */
    fun likePost(likeOrDislike: Boolean, postId: String, postUserId: String){
        val user = appDataSource.user()
        subscribeByLiveData(mainDataSource.likePost(likeOrDislike, postId, user.id, postUserId), _likeState)
    }




}
