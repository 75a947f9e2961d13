/*
 * Backs the feed and group screens. Each public method reads the current user from appDataSource,
 * builds a request for mainDataSource, and then does one of two things: it returns a Flowable of
 * mapped PostVO lists, or it posts the result into a private MutableLiveData that is exposed as
 * read-only LiveData. Two paging cursors, feedPostNextPageInfo and mSingleLastId, are written
 * while one response is mapped and read when the next request is built, so pages have to be
 * requested in order. Publishing compresses images in viewModelScope before uploading. A
 * successful upload, a deletion or a like fires a "FEED_EVENT" refresh through mainEventCenter.
 * Most failures reach observers as Resource.error on a state LiveData separate from the data
 * LiveData.
 */
package cn.garbevel.shmapp.main.presentation.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.ActivityList
import cn.garbevel.shmapp.main.data.ActivityRequest
import cn.garbevel.shmapp.main.data.FeedListRequest
import cn.garbevel.shmapp.main.data.GroupApplyCount
import cn.garbevel.shmapp.main.data.GroupApplyRequest
import cn.garbevel.shmapp.main.data.GroupInfoData
import cn.garbevel.shmapp.main.data.GroupListData
import cn.garbevel.shmapp.main.data.GroupListRequest
import cn.garbevel.shmapp.main.data.GroupUserData
import cn.garbevel.shmapp.main.data.GroupUserRequest
import cn.garbevel.shmapp.main.data.MainDataSource
import cn.garbevel.shmapp.main.data.MoreFeedListRequest
import cn.garbevel.shmapp.main.data.PostFeedData
import cn.garbevel.shmapp.main.data.PublishPostRequest

import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.retryWhen
import com.android.base.rx.subscribeByLiveData
import com.android.base.rx.subscribed
import com.android.base.rx.autodispose.subscribeIgnoreError
import com.android.base.utils.common.Lang
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Image
import com.app.base.debug.Debug

import io.reactivex.Flowable

import kotlinx.coroutines.launch

import timber.log.Timber

class FeedViewModule(
    val appDataSource: AppDataSource,
    private val mainDataSource: MainDataSource,
    private val postMapper: PostMapper,
    private val schedulerProvider: SchedulerProvider,
    private val mainEventCenter: MainEventCenter,
    private val imageCompression: FeedImageCompression,
) : RxViewModel() {
    /**
     * 根据 postId 来获取下一页的
     * 最后一个帖子的id
     */
    @Volatile
    private var feedPostNextPageInfo: Pair<Long, String>? = null

    /**
     * Cursor for startLoadFeedPost, overwritten with lastId from each non-empty response. It stays
     * 0 until the first page arrives, and this one field is shared by every groupId.
     */
    private var mSingleLastId: Long = 0L

    /**
     * Filled by reportPost through subscribeByLiveData.
     */
    private val _reportState = MutableLiveData<Resource<Any>>()

    val reportState: LiveData<Resource<Any>>
        get() = _reportState

    /**
     * On success this carries the id passed to blackUser, not anything read from the response.
     */
    private val _blockUserState = MutableLiveData<Resource<String>>()

    val blockUserState: LiveData<Resource<String>>
        get() = _blockUserState

    /**
     * Only loadGroupList writes this. An empty response posts an empty GroupListData, and an error
     * posts nothing because subscribeIgnoreError drops it.
     */
    private val _groupList = MutableLiveData<GroupListData>()

    val groupList: LiveData<GroupListData> = _groupList

    private val _groupApplyList = MutableLiveData<GroupListData>()

    val groupApplyList: LiveData<GroupListData> = _groupApplyList


    /**
     * Written only by getGroupApplyJoinMeCount.
     */
    private val _groupApplyMineCount = MutableLiveData<GroupApplyCount>()
    val groupApplyMineCount: LiveData<GroupApplyCount> = _groupApplyMineCount

    /**
     * Receives errors from postGroupApplyList only; its data goes to groupApplyList.
     */
    private val _listApplyState = MutableLiveData<Resource<Any>>()
    val listApplyState: LiveData<Resource<Any>> = _listApplyState

    fun refreshGroup(size: Int = 30) {
        loadGroupList(size)
    }

    private fun loadGroupList(size: Int) {
        val user = appDataSource.user()
        // The fixed 0L and 0 arguments mean that repeated calls differ only in size.
        val request = GroupListRequest(user.id, 0L, size, 0)
        mainDataSource.groupList(request)
            .autoDispose()
            .subscribeIgnoreError {
                // orElse turns an absent body into an empty GroupListData, so observers still get
                // a value.
                _groupList.postValue(it.orElse(GroupListData()))
            }
    }

    /**
     * lastId works only as a flag. When it is 0 the request starts from 0; any other value is
     * replaced by mSingleLastId from the previous response. Example: a first call with 0 sends 0,
     * the response carries lastId 57, and a later call with any non-zero lastId sends 57.
     */
    fun startLoadFeedPost(
        groupId: String,
        pageSize: Int,
        lastId: Long
    ): Flowable<List<PostVO>> {
        val userId = appDataSource.user().id
        val startId = if (lastId == 0L) 0L else mSingleLastId
        val request = FeedListRequest(
            userId = userId,
            groupId = groupId,
            lastId = startId,
            pageSize = pageSize,
            isMore = true
        )
        // The cursor is stored before the list is mapped, so a call made after this page is
        // delivered already sends the new cursor.
        return mainDataSource.postFeedList(request).map {
            it.ifPresent{
                mSingleLastId = it.lastId
            }
            // When the response has no body, null is handed to toPostMoreList.
            postMapper.toPostMoreList("FEED_EVENT", it.orElse(null))
        }.observeOn(schedulerProvider.ui())
    }


    /**
     * 加载列表.
     * 这里 参数 pageNo, 第几页
     * [pageSize] 每页的大小
     */
    fun loadPostList(pageNo: Int, pageSize: Int): Flowable<List<PostVO>> {
        val userId = appDataSource.user().id
        // Page 1 resets both cursors to 0L and "". Any other page uses the pair saved from the
        // last non-empty response, and falls back to the same defaults if none has arrived.
        // Example: page 1 returns lastId 120 and lastPostId "p9", so page 2 sends 120 and "p9".
        val postId = if (pageNo == 1) 0L else feedPostNextPageInfo?.first ?: 0L
        val lastPostId = if (pageNo == 1) "" else feedPostNextPageInfo?.second ?: ""
        val request = MoreFeedListRequest(
            userId = userId,
            lastId = postId,
            lastPostId = lastPostId,
            pageSize = pageSize,
            isMore = true,
            hasCache = true
        )

        // The pair is replaced only when a body is present. An empty response keeps the old
        // cursor, so asking for the next page repeats the same request.
        return mainDataSource.postMoreList(request).map {
            it.ifPresent {
                feedPostNextPageInfo = Pair(it.lastId, it.lastPostId)
            }
            postMapper.toPostMoreList("FEED_EVENT", it.orElse(null))
        }.observeOn(schedulerProvider.ui())
    }

    /**
     * Emits the very PostVO passed to uploadPost, with state 1 after a successful upload or 2
     * after a failed one.
     */
    private val _uploadPostState = MutableLiveData<PostVO>()
    val uploadPostState: LiveData<PostVO>
        get() = _uploadPostState

    /**
     * Compression suspends inside viewModelScope, and the upload starts only after it returns. If
     * the scope is cancelled first, nothing is sent.
     */
    fun uploadPost(groupId: String, postVO: PostVO) {
        viewModelScope.launch {
            val compressedImgs = imageCompression.compress(postVO.imgList)
            doUploadPost(groupId, postVO, compressedImgs)
        }
    }

    /**
     * activeId is the groupId given to uploadPost; the tag id is sent as "" when the post has no
     * tag.
     */
    private fun doUploadPost(activeId: String, vo: PostVO, compressedImgs: List<Image>) {

        val user = appDataSource.user()
        val request = PublishPostRequest(
            userId = user.id,
            content = vo.rawText,
            groupId = activeId,
            tagId = vo.rawTag?.id ?: ""
        )
        // Failures go through retryWhen(3, 1000L) first, so only an error that survives the
        // retries reaches the error branch.
        mainDataSource.uploadPost(compressedImgs, request)
            .retryWhen(3, 1000L)
            .subscribe(
                {
                    updateLocalPostAndNotify(vo, it)
                },
                {
                    Timber.e(it, "uploadPost error")
                    // State 2 means a failed upload; updateLocalPostAndNotify sets 1 for success.
                    vo.state = 2
                    _uploadPostState.postValue(vo)
                }
            )
    }

    private fun updateLocalPostAndNotify(vo: PostVO, post: PostFeedData) {
        // When the response has no info, vo is left untouched and uploadPostState receives
        // nothing, not even a failure.
        Lang.ifNonNull(post.info) {
            // The local placeholder becomes the server post, taking its post id and group id.
            vo.id = it.postId
            vo.groupId = it.groupId
            // Only local images, those with an empty id, take the server id at the same index.
            // This relies on the server returning images in upload order. A missing entry, or a
            // reply listing fewer images, yields "" rather than an exception.
            vo.imgList = vo.imgList.mapIndexed { index, img ->
                if (img.id.isEmpty()) {
                    img.copy(id = it.images?.getOrNull(index)?.id ?: "")
                } else {
                    img
                }
            }
            vo.state = 1
            Debug.ifOpenLog {
                Timber.d("uploadPost success new post: $post")
                Timber.d("uploadPost success new postVo: $vo")
            }
            // Other feed lists are told to refresh before this screen receives the updated vo.
            mainEventCenter.setRefreshPostEvent("FEED_EVENT")
            _uploadPostState.postValue(vo)
        }
    }


    /**
     * mid is passed straight through to the data source; the success value mapped into
     * blockUserState is the id argument.
     */
    fun blackUser(id: String, mid: Int) {
        mainDataSource.blockUser(id, mid).subscribeByLiveData(_blockUserState) { id }
    }

    fun reportPost(id: String, mid: Int) {
        mainDataSource.reportPost(id, mid).subscribeByLiveData(_reportState)
    }

    /**
     * Each call returns its own new LiveData, so the caller must observe the returned instance.
     * The feed refresh fires only when the delete completes.
     */
    fun deletePost(postId: String): LiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()
        mainDataSource.deletePost(appDataSource.user().id, postId)
            .doOnComplete {
                mainEventCenter.setRefreshPostEvent("FEED_EVENT")
            }.subscribeByLiveData(liveData)
        return liveData
    }

    /**
     * Success is not reported to any LiveData: the only visible effect is the refresh event when
     * the call completes.
     */
    fun likeOrDislikePost(likeOrDislike: Boolean, postId: String, postUserId: String) {
        mainDataSource.likePost(likeOrDislike, postId, appDataSource.user().id, postUserId)
            .doOnComplete {
                mainEventCenter.setRefreshPostEvent("FEED_EVENT")
            }.subscribed()
    }

    /**
     * Written by postActivityList; its errors go to listActivityState.
     */
    private val _activityList = MutableLiveData<ActivityList>()
    val activityList: LiveData<ActivityList> = _activityList

    private val _listActivityState = MutableLiveData<Resource<Any>>()
    val listActivityState: LiveData<Resource<Any>> = _listActivityState


    fun postActivityList(groupId: String) {
        val user = appDataSource.user()
        // The page size is fixed at 2, whatever the caller shows.
        val request = ActivityRequest(userId = user.id, groupId = groupId, pageSize = 2)
        mainDataSource.postActivityList(request)
            .autoDispose()
            .subscribe({
                _activityList.postValue(it.orElse(ActivityList()))
            }, {
                _listActivityState.postValue(Resource.error(it))
            })
    }


    private val _getInfoData = MutableLiveData<GroupInfoData>()
    val getInfoData: LiveData<GroupInfoData> = _getInfoData

    private val _getInfoState = MutableLiveData<Resource<Any>>()
    val getInfoState: LiveData<Resource<Any>> = _getInfoState

    private val _getMineApplyCountState = MutableLiveData<Resource<Any>>()
    val getMineApplyCountState: LiveData<Resource<Any>> = _getMineApplyCountState

    fun getGroupInfo(GroupId: String) {
        val user = appDataSource.user()
        mainDataSource.getGroupInfo(user.id, GroupId)
            .autoDispose()
            .subscribe({
                _getInfoData.postValue(it.orElse(GroupInfoData()))
            }, {
                // getGroupApplyJoinMeCount also writes its errors to _getInfoState, so this
                // LiveData can carry failures from either call.
                _getInfoState.postValue(Resource.error(it))
            })
    }

    private val _groupUserState = MutableLiveData<Resource<Any>>()
    val groupUserState: LiveData<Resource<Any>> = _groupUserState

    private val _groupUserList = MutableLiveData<GroupUserData>()
    val groupUserList: LiveData<GroupUserData> = _groupUserList

    fun postGroupUserList(groupId: String, pageSize: Int, lastPostId: Int) {
        val user = appDataSource.user()
        // Arguments are positional; unlike the other list requests, lastPostId here is an Int.
        val request = GroupUserRequest(user.id, groupId, lastPostId, pageSize, true)
        mainDataSource.getGroupUserList(request)
            .autoDispose()
            .subscribe({
                _groupUserList.postValue(it.orElse(GroupUserData()))
            }, {
                _groupUserState.postValue(Resource.error(it))
            })
    }

    private val _groupJoinList = MutableLiveData<GroupListData>()
    val groupJoinList: LiveData<GroupListData> = _groupJoinList

    private val _listJoinState = MutableLiveData<Resource<Any>>()
    val listJoinState: LiveData<Resource<Any>> = _listJoinState

    private val _groupMangerList = MutableLiveData<GroupListData>()
    val groupMangerList: LiveData<GroupListData> = _groupMangerList

    private val _listMangerState = MutableLiveData<Resource<Any>>()
    val listMangerState: LiveData<Resource<Any>> = _listMangerState

    /**
     * groupType 1 -- 管理列表 0 -- 参与列表
     * pageSize 大小
     * lastPostId 最后一位id
     */
    fun postGroupList(groupType: Int, pageSize: Int, lastPostId: Long) {
        val user = appDataSource.user()
        val request =
            GroupListRequest(
                userId = user.id,
                lastPostId = lastPostId,
                pageSize = pageSize,
                type = groupType
            )
        mainDataSource.getGroupList(request)
            .autoDispose()
            .subscribe({
                // Only groupType 0 and 1 are routed. Any other value drops both the result and the
                // error.
                if (groupType == 0) {
                    _groupJoinList.postValue(it.orElse(GroupListData()))
                } else if (groupType == 1) {
                    _groupMangerList.postValue(it.orElse(GroupListData()))
                }
            }, {
                if (groupType == 0) {
                    _listJoinState.postValue(Resource.error(it))
                } else if (groupType == 1) {
                    _listMangerState.postValue(Resource.error(it))
                }
            })
    }


    private val _getApplyCountData = MutableLiveData<GroupApplyCount>()
    val getApplyCountData: LiveData<GroupApplyCount> = _getApplyCountData

    /**
     * The count goes to getApplyCountData, and errors go to getMineApplyCountState.
     */
    fun getGroupApplyCount(GroupId: String, time: Long) {
        val user = appDataSource.user()
        mainDataSource.getMineApplyCount(user.id, GroupId, time)
            .autoDispose()
            .subscribe({
                _getApplyCountData.postValue(it.orElse(GroupApplyCount()))
            }, {
                _getMineApplyCountState.postValue(Resource.error(it))
            })
    }

    /**
     * Results go to groupApplyList, which is also read as groupApplyList by observers, and errors
     * go to listApplyState.
     */
    fun postGroupApplyList(pageSize: Int, lastPostId: Long) {
        val user = appDataSource.user()
        val request =
            GroupApplyRequest(
                userId = user.id,
                lastPostId = lastPostId,
                pageSize = pageSize
            )
        mainDataSource.getGroupApplyList(request)
            .autoDispose()
            .subscribe({
                _groupApplyList.postValue(it.orElse(GroupListData()))
            }, {
                _listApplyState.postValue(Resource.error(it))
            })
    }

    /**
     * The count lands in groupApplyMineCount and errors land in getInfoState, the same LiveData
     * getGroupInfo uses, so an observer cannot tell which request failed.
     */
    fun getGroupApplyJoinMeCount(GroupId: String, time: Long) {
        val user = appDataSource.user()
        mainDataSource.getGroupApplyCount(user.id, GroupId, time)
            .autoDispose()
            .subscribe({
                _groupApplyMineCount.postValue(it.orElse(GroupApplyCount()))
            }, {
                _getInfoState.postValue(Resource.error(it))
            })
    }

}
