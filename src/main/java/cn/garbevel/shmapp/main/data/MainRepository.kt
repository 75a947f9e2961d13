/*
 * Implements MainDataSource on top of mainApi, the per-user storage from storageManager and the
 * file upload service. For group lists, user post lists and feeds, the first page (lastId equal to
 * 0) comes from combineRemoteAndLocal, which merges the remote call with a stored copy read on the
 * computation scheduler, and the lambda passed to it writes its value back under the same key.
 * Later pages go only to the API, retried through retryWhen(3, 3000L). Publishing uploads new
 * images, then publishes, then prepends the post to two cached post lists, and deletion edits the
 * in-memory lists.
 */
package cn.garbevel.shmapp.main.data

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.retryWhen
import com.android.base.utils.common.Ext
import com.android.base.utils.common.Otherwise
import com.android.base.utils.common.WithData
import com.android.base.utils.common.removeWhich
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.rxjava.combineRemoteAndLocal
import com.android.sdk.net.rxjava.optionalExtractor
import com.android.sdk.net.rxjava.resultChecker
import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Image
import com.app.base.data.models.PostImage
import com.app.base.services.ServiceManager
import com.app.base.services.file.UploadedFile
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Shared by postListOfUser, postListOfUserInGroup and the upload and delete cache updates, so all
 * of them read and write this one stored entry.
 */
private const val USER_POST_LIST_CACHE_KEY = "user_post_list_cache_key"

private const val USER_INFO_CACHE_KEY = "user_info_cache_key"

/**
 * Upper bound on how far addSingleFeedCacheIfNeed lets the cached first page of postFeedList grow.
 */
private const val MAX_CACHE_SIZE = 20

//圈子消息
private const val MULTI_GROUP_CACHE_KEY = "mulit_group_cache_key"

//首页列表分页
private const val POST_LIST_CACHE_KEY = "post_list_cache_key"

//首页列表 单个加载更多
private const val POST_MORE_FEED_LIST_CACHE_KEY = "post_more_feed_list_cache_key"

//圈子动态 单个加载更多
private const val GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY = "group_post_more_feed_list_cache_key"

/**
 * Main repository
 */
class MainRepository @Inject constructor(
    private val mainApi: MainApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider,
    private val serviceManager: ServiceManager,
    private val appDataSource: AppDataSource
) : MainDataSource {

    /**
     * Replaced by addUploadedPostToCache when it builds a new list; processOnUploadedPost reads it
     * before going to storage, and deleteCache edits only this copy.
     */
    private var cachedPostList: PostList? = null
    private var cachedPostMoreFeedList: MultiFeedListData? = null
    /**
     * In-memory copy of the postFeedList first page, set when that page is written back; storage
     * is read only while this is null.
     */
    private var cachedSingleFeedList: MultiFeedListData? = null
    private var cachedUserPostFeedList: MultiFeedListData? = null

    /**
     * Plays the same role as cachedPostList, for USER_POST_LIST_CACHE_KEY.
     */
    private var cachedUserPostList: PostList? = null

    /**
     * Merges the remote group list with the copy stored under MULTI_GROUP_CACHE_KEY, and the
     * lambda stores the value it receives; getGroupList calls the same endpoint without any cache.
     */
    override fun groupList(request: GroupListRequest): Flowable<Optional<GroupListData>> {
        val storage = storageManager.userStorage()
        val local = storage.flowableOptional<GroupListData>(MULTI_GROUP_CACHE_KEY, object : TypeFlag<GroupListData>() {}.type)
            .subscribeOn(schedulerProvider.computation())

        return combineRemoteAndLocal(
            mainApi.loadGroupList(request).optionalExtractor(),
            local
        ) { storage.putEntity(MULTI_GROUP_CACHE_KEY, it) }
    }

    /**
     * Only the first page (lastId 0) is cached; a request with lastId 57 gets the remote call with
     * retries and never touches storage.
     */
    override fun postListOfUser(request: MeFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remote = mainApi.loadPostListOfUser(request).optionalExtractor()
        return if (request.lastId == 0L) {
            val storage = storageManager.userStorage()
            val local = storage.flowableOptional<MultiFeedListData>(USER_POST_LIST_CACHE_KEY, object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())

            combineRemoteAndLocal(remote, local) { storage.putEntity(USER_POST_LIST_CACHE_KEY, it) }
        } else remote.retryWhen(3, 3000L)
    }

    /**
     * Follows the same first-page rule as postListOfUser and uses the same storage key.
     */
    override fun postListOfUserInGroup(request: UserFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remote = mainApi.loadPostListOfUserInGroup(request).optionalExtractor()
        return if (request.lastId == 0L) {
            val storage = storageManager.userStorage()
            val local = storage.flowableOptional<MultiFeedListData>(USER_POST_LIST_CACHE_KEY, object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())

            combineRemoteAndLocal(remote, local) { storage.putEntity(USER_POST_LIST_CACHE_KEY, it) }
        } else remote.retryWhen(3, 3000L)
    }

    /**
     * Passes straight through to the API, with no caching.
     */
    override fun userInfo(request: UserInfoRequest): Flowable<Optional<UserInfoData>> {
        return mainApi.loadUserProfileInfo(request).optionalExtractor()
    }

    /**
     * Synchronous write to user storage under key, used by the upload and delete cache updates.
     */
    private fun savePostList(postList: PostList, key: String) {
        storageManager.userStorage().putEntity(key, postList)
    }

    /**
     * The anonymous TypeFlag subclass hands storage the full PostList type so the stored entry can
     * be deserialized.
     */
    private fun getPostList(key: String): PostList? {
        return storageManager.userStorage().getEntity<PostList>(key, object : TypeFlag<PostList>() {}.type)
    }

    private fun getPostFeedList(key: String): MultiFeedListData? {
        return storageManager.userStorage().getEntity<MultiFeedListData>(key, object : TypeFlag<MultiFeedListData>() {}.type)
    }

    /**
     * Caches only the first page (lastId 0) under POST_MORE_FEED_LIST_CACHE_KEY and also keeps the
     * written value in cachedPostMoreFeedList; other pages are remote-only with retries.
     */
    override fun postMoreList(request: MoreFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remote = mainApi.loadMoreFeedList(request).optionalExtractor()
        if (request.lastId==0L){
            val storage = storageManager.userStorage()
            val local = storage.flowableOptional<MultiFeedListData>(POST_MORE_FEED_LIST_CACHE_KEY, object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            return combineRemoteAndLocal(remote, local) {
                cachedPostMoreFeedList = it
                storage.putEntity(POST_MORE_FEED_LIST_CACHE_KEY, it)
            }
        }else{
            return remote.retryWhen(3, 3000L)
        }

    }

    /**
     * The response goes through resultChecker(), and ignoreElements() drops any emitted value, so
     * the caller sees only completion or an error.
     */
    override fun reportPost(id: String, mid: Int): Completable {
        val request = mapOf(
            "id" to id,
            "mid" to mid
        )

        return mainApi.reportPost(request).resultChecker().ignoreElements()
    }

    /**
     * Same shape and the same id and mid keys as reportPost, sent to the block endpoint.
     */
    override fun blockUser(id: String, mid: Int): Completable {
        val request = mapOf(
            "id" to id,
            "mid" to mid
        )

        return mainApi.blockUser(request).resultChecker().ignoreElements()
    }

    /**
     * deleteCache runs in doOnComplete, so the local lists change only after the checked request
     * completes; an error leaves them untouched.
     */
    override fun deletePost(userId: String, postId: String): Completable {
        val request = mapOf(
            "UserId" to userId,
            "PostId" to postId
        )

        return mainApi.deletePost(request).resultChecker()
            .doOnComplete { deleteCache(postId) }
            .ignoreElements()
    }

    /**
     * The flag picks the endpoint: true calls likePost and false calls cancelLikePost, both with
     * the same three-key map.
     */
    override fun likePost(like: Boolean, postId: String, userId: String, postUserId: String): Completable {
        val request = mapOf(
            "PostId" to postId,
            "UserId" to userId,
            "PostOwnerId" to postUserId
        )
        return if (like) mainApi.likePost(request).resultChecker().ignoreElements()
        else mainApi.cancelLikePost(request).resultChecker().ignoreElements()
    }

    /**
     * Images with an empty id are new and must be uploaded before publishing, while the rest keep
     * their ids. For images [a with id x, b new, c new], newImageList is [(1,b),(2,c)] and
     * newImageIndexes maps 1 to 0 and 2 to 1.
     */
    override fun uploadPost(imageList: List<Image>, publishPostRequest: PublishPostRequest): Single<PostFeedData> {
        Timber.d("uploadPost $imageList")

        val newImageList = imageList.mapIndexed { index, image ->
            index to image
        }.filter { it.second.id.isEmpty() }

        // Maps an image's position in imageList to its position among the new images, which is
        // also its index in the upload result.
        val newImageIndexes = newImageList.mapIndexed { indexWithoutId, (index) -> index to indexWithoutId }.toMap()
        // Called only for images with an empty id, and every such index is a key of
        // newImageIndexes. It reads newIdList by position, so it relies on uploaded files coming
        // back in the order their uris were sent.
        val getNewId = { index: Int, newIdList: List<UploadedFile> ->
            newIdList[newImageIndexes[index] ?: throw IllegalStateException()].id
        }

        // Uploads the new images' uris, builds PostImage entries in imageList order, publishes,
        // and on success updates the caches via processOnUploadedPost. In the example above, the
        // ids become x, then the first uploaded id, then the second.
        return serviceManager.newFileUploadService()
            .uploadFiles(newImageList.map { it.second.uri })
            .flatMap { newIdList: List<UploadedFile> ->

                val postImageList = mutableListOf<PostImage>()
                imageList.forEachIndexed { index, image ->
                    val postImageId = if (image.id.isEmpty()) getNewId(index, newIdList) else image.id
                    postImageList.add(
                        PostImage(
                            id = postImageId,
                            desc = image.desc,
                            height = image.height,
                            width = image.width,
                            loc = image.loc,
                            label = image.label
                        )
                    )
                }

                // Sets images on the caller's own request object before it is sent.
                publishPostRequest.images = postImageList
                mainApi.publishPost(publishPostRequest).resultExtractor()
            }.doOnSuccess(::processOnUploadedPost)
    }

    private fun processOnUploadedPost(post: PostFeedData) {
        if (post.info?.user == null) {
            post.info?.copy(user = appDataSource.user())
        }

        // Prepends the new post's info to both the home post list cache and the user post list
        // cache, each preferring its in-memory copy.
        addUploadedPostToCache(
            post,
            POST_LIST_CACHE_KEY,
            { cachedPostList ?: getPostList(POST_LIST_CACHE_KEY) },
            { cachedPostList = it }
        )

        addUploadedPostToCache(
            post,
            USER_POST_LIST_CACHE_KEY,
            { cachedUserPostList ?: getPostList(USER_POST_LIST_CACHE_KEY) },
            { cachedUserPostList = it }
        )
    }

    /**
     * For a cached list [p1, p2], the result is [new, p1, p2], saved under cacheKey, and the
     * return exits this whole function. A missing cache, a null list or an empty list is replaced
     * by a one-item list, which is also stored in the field through cacheSet.
     */
    private fun addUploadedPostToCache(
        post: PostFeedData,
        cacheKey: String,
        cacheGet: () -> PostList?,
        cacheSet: (PostList) -> Unit
    ) {
        cacheGet()?.also { postList: PostList ->

            postList.list?.also {
                if (it.isNotEmpty()) {
                    it.add(0, post.info)
                    // cacheSet is not called on this path, so a list read from storage is saved
                    // but not kept in the field.
                    savePostList(postList, cacheKey)
                    return
                }
            }
        }

        PostList(mutableListOf(post.info)).also(cacheSet).also {
            savePostList(it, cacheKey)
        }
    }

    /**
     * Removes the post with the matching postId from the in-memory home and user lists and saves
     * each list that changed. A null field skips that key, leaving its stored copy as it is.
     */
    private fun deleteCache(postId: String) {
        // Returns WithData when something was removed and saved, Otherwise when no item matched,
        // and null when the list is missing; the callers ignore the result.
        fun remove(list: PostList?, key: String): Ext<Unit>? =
            list?.list?.let {
                if (it.removeWhich { info -> postId == info?.postId }) {
                    savePostList(list, key)
                    WithData(Unit)
                } else Otherwise
            }

        remove(cachedPostList, POST_LIST_CACHE_KEY)

        remove(cachedUserPostList, USER_POST_LIST_CACHE_KEY)
    }

    /**
     * Sends the post id with the paging cursor and page size, as LastId and Limit.
     */
    override fun loadCommentOneList(postId: String, lastObjId: Long, limit: Int): Flowable<Optional<CommentOneList>> {
        val request = mapOf(
            "PostId" to postId,
            "LastId" to lastObjId,
            "Limit" to limit
        )
        return mainApi.loadCommentOneList(request).optionalExtractor()
    }


    /**
     * Pages the replies under one comment the same way as loadCommentOneList, with CommentId
     * added.
     */
    override fun loadCommentTwoList(postId: String, commentId: String, lastObjId: Long, limit: Int): Flowable<Optional<CommentReplayList>> {
        val request = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "LastId" to lastObjId,
            "Limit" to limit
        )
        return mainApi.loadCommentTwoList(request).optionalExtractor()
    }


    /**
     * Uses the same three keys as deleteReplyComment; only the endpoint differs.
     */
    override fun deleteComment(postId: String, commentId: String, uid: String): Flowable< Optional<DeleteComment>> {
        val deleteCommentRequest = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "UserId" to uid
        )
        return mainApi.deleteComment(deleteCommentRequest).optionalExtractor()
    }


    override fun deleteReplyComment(postId: String, commentId: String, uid: String): Flowable< Optional<DeleteComment>> {
        val deleteReplyCommentRequest = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "UserId" to uid
        )
        return mainApi.deleteReplyComment(deleteReplyCommentRequest).optionalExtractor()
    }


    override fun addComment(request: AddCommentRequest): Flowable< Optional<CommentItemData>> {
        return mainApi.addComment(request).optionalExtractor()
    }

    override fun addReplayCommentRequest(request: AddReplayCommentRequest): Flowable< Optional<CommentItemData>> {
        return mainApi.addReplayComment(request).optionalExtractor()
    }

    /**
     * Qs is passed through unchanged, together with the user and post ids.
     */
    override fun getPostDetail(id: String, userId: String, qs: String): Flowable< Optional<PostDetail>> {
        val hashMap= mapOf(
            "UserId" to userId,
            "PostId" to id,
            "Qs" to qs
        )
        return mainApi.getPostDetail(hashMap).optionalExtractor()
    }

    override fun getGroupApplyList(request: GroupApplyRequest): Flowable<Optional<GroupListData>> {
        return mainApi.getGroupApplyList(request).optionalExtractor()
    }

    override fun getGroupInfo(userId: String, groupId: String): Flowable<Optional<GroupInfoData>> {
        val request = mapOf(
            "UserId" to userId,
            "GroupId" to groupId
        )
        return mainApi.getGroupInfo(request).optionalExtractor()
    }

    override fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>> {
        return mainApi.getActivitysList(request).optionalExtractor()
    }

    override fun getGroupUserList(request: GroupUserRequest): Flowable<Optional<GroupUserData>> {
        return mainApi.getGroupUserList(request).optionalExtractor()
    }

    /**
     * The first page (lastId 0) is merged with the copy under
     * GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY and kept in cachedSingleFeedList. Each later page is
     * retried like the other feeds and then handed to addSingleFeedCacheIfNeed, which may append
     * it to the cached first page.
     */
    override fun postFeedList(request: FeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remote = mainApi.loadFeedList(request).optionalExtractor()
        return if (request.lastId == 0L) {
            val storage = storageManager.userStorage()
            val local = storage.flowableOptional<MultiFeedListData>(GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY, object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            combineRemoteAndLocal(remote, local) {
                cachedSingleFeedList = it
                storage.putEntity(GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY, it)
            }
        } else {
            remote
                .retryWhen(3, 3000L)
                .doOnNext {
                    addSingleFeedCacheIfNeed(
                        it,
                        GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY,
                        { cachedSingleFeedList ?: getSingleFeedList(GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY) },
                        { newCache -> cachedSingleFeedList = newCache }
                    )
                }
        }
    }


    override fun getGroupList(request: GroupListRequest): Flowable<Optional<GroupListData>> {
        return mainApi.loadGroupList(request).optionalExtractor()
    }

    /**
     * time is sent as BeginTime, and getGroupApplyCount builds the same map for its own endpoint.
     */
    override fun getMineApplyCount(userId: String, groupId: String, time: Long): Flowable<Optional<GroupApplyCount>> {
        val request= mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "BeginTime" to time
        )
        return mainApi.getMineApplyCount(request).optionalExtractor()
    }

    /**
     * Nothing happens for an empty Optional or a page with null infos. With a cached non-empty
     * list of 15 and a page of 10, min(20 - 15, 10) = 5 items are appended and saved, giving 20;
     * at exactly 20, none are appended but the list is still saved; above 20, nothing changes. A
     * missing, null or empty cached list is replaced by the whole page, stored through cacheSet
     * and saved.
     */
    private fun addSingleFeedCacheIfNeed(
        optional: Optional<MultiFeedListData>,
        cacheKey: String,
        cacheGet: () -> MultiFeedListData?,
        cacheSet: (MultiFeedListData) -> Unit
    ) {
        optional.orElse(null)?.also { item ->
            item.infos?.also { infos ->
                cacheGet()?.also { postList: MultiFeedListData ->

                    postList.infos?.also {
                        if (it.isNotEmpty()) {
                            // the cached first page is topped up to at most 20 items
                            if (it.size <= MAX_CACHE_SIZE) {
                                it.addAll(infos.subList(0, Math.min(MAX_CACHE_SIZE - it.size, infos.size)))
                                saveSingleFeedList(postList, cacheKey)
                            }

                            return
                        }
                    }
                }

                item.also(cacheSet).also {
                    saveSingleFeedList(it, cacheKey)
                }
            }
        }
    }

    /**
     * Same storage write as savePostList, typed for MultiFeedListData.
     */
    private fun saveSingleFeedList(postList: MultiFeedListData, key: String) {
        storageManager.userStorage().putEntity(key, postList)
    }

    /**
     * Read counterpart used when cachedSingleFeedList is null.
     */
    private fun getSingleFeedList(key: String): MultiFeedListData? {
        return storageManager.userStorage().getEntity<MultiFeedListData>(key, object : TypeFlag<MultiFeedListData>() {}.type)
    }

    /**
     * Sends the same map as getMineApplyCount to the getGroupApplyCount endpoint.
     */
    override fun getGroupApplyCount(userId: String, groupId: String, time: Long): Flowable<Optional<GroupApplyCount>> {
        val request= mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "BeginTime" to time
        )
        return mainApi.getGroupApplyCount(request).optionalExtractor()
    }


}
