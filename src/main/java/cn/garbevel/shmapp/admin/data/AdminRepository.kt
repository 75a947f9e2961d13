/*
 * Implements AdminDataSource over AdminApi, keeping one idea list per user in storage under a
 * single key. getIdeaList and the first-page path of postIdeaList merge the remote stream with the
 * stored copy through combineRemoteAndLocal, passing a callback that saves the list it receives.
 * Later pages are fetched only remotely, and their entries are appended to the cached list up to
 * MAX_CACHE_SIZE, then persisted. postIdea turns the submit call into a Completable.
 */
package cn.garbevel.shmapp.admin.data

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.retryWhen
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.rxjava.combineRemoteAndLocal
import com.android.sdk.net.rxjava.optionalExtractor
import com.android.sdk.net.rxjava.resultChecker
import com.app.base.data.app.StorageManager
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class AdminRepository @Inject constructor(
        private val adminApi: AdminApi,
        private val storageManager: StorageManager,
        private val schedulerProvider: SchedulerProvider
) : AdminDataSource {

        /**
         * In-memory copy of the cached list: set by first-page loads and by the empty-cache case,
         * and read ahead of storage when later pages are appended.
         */
        private var cachedIdeaList: IdeaList? = null
    override fun getIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>> {
        val storage = storageManager.userStorage();
        val localIdeaListFlowable = storage.flowableOptional<IdeaList>(ACTIVITY_IDEA_LIST_CACHE_KEY, object : TypeFlag<IdeaList>() {}.type).subscribeOn(schedulerProvider.computation())
        val getPostListRemote = optionalExtractor(
                adminApi.getIdeaList(request)
        )
        return combineRemoteAndLocal(getPostListRemote,localIdeaListFlowable){value: IdeaList? -> storage.putEntity(ACTIVITY_IDEA_LIST_CACHE_KEY, value)}

    }

    override fun postIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>> {
        val getPostListRemote = optionalExtractor(
                adminApi.getIdeaList(request)
        )

        // A lastId of 0 takes the first-page path, which reads and replaces the stored list. Any
        // other id goes to the network only.
        return if (request.lastId == 0) {
            val storage = storageManager.userStorage();
            val localPostListFlowable = storage.flowableOptional<IdeaList>(ACTIVITY_IDEA_LIST_CACHE_KEY, object : TypeFlag<IdeaList>() {}.type).subscribeOn(schedulerProvider.computation())
            // The copy wraps infos in a fresh mutable list, so later appends change only
            // cachedIdeaList's list and not the value that was saved.
            combineRemoteAndLocal(getPostListRemote, localPostListFlowable) { value: IdeaList? ->
                cachedIdeaList = value?.copy(infos = value.infos?.toMutableList()); storage.putEntity(ACTIVITY_IDEA_LIST_CACHE_KEY, value)
            }
        } else {
            // Each page emitted after retryWhen(3, 3000L) is offered to the cache before it
            // reaches the subscriber.
            getPostListRemote.retryWhen(3, 3000L)
                    .doOnNext {
                        addPostCacheIfNeed(it, ACTIVITY_IDEA_LIST_CACHE_KEY,
                                { cachedIdeaList ?: getPostList(ACTIVITY_IDEA_LIST_CACHE_KEY) },
                                { newCache -> cachedIdeaList = newCache }
                        )
                    }

        }
    }

    /**
     * 将后续分页数据追加到缓存中，缓存最多保存 MAX_CACHE_SIZE 条
     */
    private fun addPostCacheIfNeed(
            postList: Optional<IdeaList>,
            key: String,
            cacheGet: () -> IdeaList?,
            cacheSet: (IdeaList) -> Unit
    ) {
        // An empty Optional or a page with null infos leaves the cache untouched.
        postList.orElse(null)?.let {
            if (it.infos == null) return
            val cache = cacheGet()
            // With no cache, or an empty one, the page itself becomes the cache without applying
            // the cap.
            if (cache == null || cache.infos.isNullOrEmpty()) {
                cacheSet(it)
                savePostList(it, key)
            } else if (cache.infos.size <= MAX_CACHE_SIZE) {
                val addNum = MAX_CACHE_SIZE - cache.infos.size
                val realSize = addNum.coerceAtMost(it.infos.size)
                cache.infos.addAll(it.infos.subList(0, realSize))
                savePostList(cache, key)
            }
        }
    }

    private fun savePostList(postList: IdeaList, key: String) {
        storageManager.userStorage()
                .putEntity(key, postList)
    }

    private fun getPostList(key: String): IdeaList? {
        return storageManager.userStorage()
                .getEntity(key, object : TypeFlag<IdeaList>() {}.type)
    }

    /**
     * resultChecker examines the HttpResult and ignoreElements drops it, so callers see only
     * completion or an error.
     */
    override fun postIdea(request: PostIdeaRequest): Completable {
        return adminApi.postIdea(request)
                .resultChecker()
                .ignoreElements()
    }
}
