/*
 * Serves activity lists, details and tag data from activityApi, pairing the first page of a list
 * with a copy kept in user storage under a key built from the request status. postActivityList
 * keeps that first page both in cachedActivityList and in storage. cancelActivity later removes
 * the cancelled entry from that in-memory list and writes it back, so its cache update only takes
 * effect after a first page was loaded in this same instance. Detail and tag lookups go straight
 * to the API with no caching.
 */
package cn.garbevel.shmapp.activity.data

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.retryWhen
import com.android.base.utils.common.removeWhich
import com.android.sdk.cache.Storage
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.rxjava.combineRemoteAndLocal
import com.android.sdk.net.rxjava.optionalExtractor
import com.android.sdk.net.rxjava.resultChecker
import com.app.base.data.app.StorageManager
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

private const val MAX_CACHE_SIZE: Int = 20
private const val ACTIVITY_LIST_CACHE_KEY: String = "activities_list_cache_key"

class ActivityRepository @Inject constructor(
    private val activityApi: ActivityApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider
) : ActivityDataSource {

    private var cachedActivityList: ActivityList? = null

    override fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>> {
        val remote = activityApi.getActivitysList(request).optionalExtractor()
        // Each status gets its own stored list, e.g. Status 2 gives key
        // "activities_list_cache_key2".
        val key: String = buildCacheKey(request.Status)
        // The first page is combined with the locally cached list; later pages are fetched with retries
        return if (request.LastId == 0) {
            val storage = storageManager.userStorage()
            val local = storage
                .flowableOptional<ActivityList>(key, object : TypeFlag<ActivityList>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            // The callback keeps the list it is handed in memory for deleteCache and persists it
            // under the status key.
            remote.combineRemoteAndLocal(local) {
                cachedActivityList = it
                storage.putEntity(key, it)
            }
        } else {
            // Later pages are neither read from nor written to storage, so the cached copy holds
            // only the first page.
            remote.retryWhen(maxRetries = 3, retryDelayMillis = 3_000)
        }
    }

    private fun buildCacheKey(activityType: Int): String {
        return "${ACTIVITY_LIST_CACHE_KEY}$activityType"
    }

    /**
     * Merges a new page into the cached list without going past MAX_CACHE_SIZE; with no cached
     * infos the new list replaces the cache instead.
     */
    private fun addPostCacheIfNeed(
        optional: Optional<ActivityList>,
        key: String,
        cacheGet: () -> ActivityList?,
        cacheSet: (ActivityList) -> Unit
    ) {
        // An empty optional or a list without infos leaves the cache and storage untouched.
        val newList = optional.orElse(null) ?: return
        val newInfos = newList.infos ?: return
        val cached = cacheGet.invoke()
        if (cached != null) {
            val cachedInfos = cached.infos
            if (!cachedInfos.isNullOrEmpty()) {
                // 如果缓存大于给定的最大值, 则不在添加
                // 如果缓存中的数据不超过 20 个, 才进行缓存更新和数据合并
                if (cachedInfos.size <= MAX_CACHE_SIZE) {
                    // Example: 15 cached infos and 10 new ones append min(20 - 15, 10) = 5, giving
                    // 20; with 20 cached, nothing is appended but the list is still saved.
                    cachedInfos.addAll(
                        newInfos.subList(
                            0,
                            (MAX_CACHE_SIZE - cachedInfos.size).coerceAtMost(newInfos.size)
                        )
                    )
                    savePostList(cached, key)
                }
                // Once the cache has infos the new list never replaces it, whether or not anything
                // was merged.
                return
            }
        }
        cacheSet.invoke(newList)
        savePostList(newList, key)
    }

    internal fun savePostList(postList: ActivityList, key: String) {
        storageManager
            .userStorage()
            .putEntity(key, postList)
    }

    private fun getPostList(key: String): ActivityList? {
        return storageManager.userStorage()
            .getEntity<ActivityList?>(key, object : TypeFlag<ActivityList?>() {}.type)
    }

    /**
     * Works only on the in-memory list and does nothing while it is null; activityType must match
     * the status the list was loaded with, or the result is saved under another key.
     */
    private fun deleteCache(postId: String, activityType: Int) {
        cachedActivityList?.let {
            it.infos?.apply {
                val key: String = buildCacheKey(activityType)
                val removeWhich = removeWhich { item ->
                    return@removeWhich postId == item.activityId
                }
                // Storage is rewritten only when removeWhich reports true.
                if (removeWhich) {
                    savePostList(it, key)
                }
            }
        }
    }

    override fun getActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>> {
        val remote = activityApi.getActivitysList(request).optionalExtractor()
        val storage: Storage = storageManager.userStorage()
        // Uses the bare key with no status suffix, so this copy is separate from the per-status
        // copies and never touches cachedActivityList.
        val local =
            storage.flowableOptional<ActivityList?>(ACTIVITY_LIST_CACHE_KEY, object :
                TypeFlag<ActivityList?>() {}.type)
                .subscribeOn(schedulerProvider.computation())
        return remote.combineRemoteAndLocal(local) { storage.putEntity(ACTIVITY_LIST_CACHE_KEY, it) }
    }

    override fun getActivityDetail(
        id: String,
        activityId: String
    ): Flowable<Optional<ActivityDetail>> {
        val param = mapOf(
            "UserId" to id,
            "ActivityId" to activityId,
        )
        return activityApi.getActivityDetail(param).optionalExtractor()

    }

    override fun cancelActivity(id: String, userId: String, activityType: Int): Completable {
        val params = mapOf(
            "ActivityId" to id,
            "UserId" to userId
        )
        return activityApi.cancelActivity(params).resultChecker()
            .doOnComplete { deleteCache(id, activityType) }
            .ignoreElements()
    }

    override fun getTagDetail(id: String): Flowable<Optional<TagData>> {
        val params = mapOf(
            "id" to id
        )
        return activityApi.getTagDetail(params).optionalExtractor()
    }


}
