/*
 * Loads a user's profile and their post feed in one group, and sends post deletes and likes; every
 * request includes the signed-in user's id from appDataSource. Post paging uses a cursor: lastId
 * is reset for page 1 and otherwise reused from the previous response, which the map step stores.
 * Profile and post loads return streams switched to the UI scheduler for the fragment to
 * subscribe. Deletes report through a LiveData, likes subscribe internally, and both raise a
 * PROFILE_FEED_EVENT refresh on completion.
 */
package cn.garbevel.shmapp.main.presentation.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.data.MainDataSource
import cn.garbevel.shmapp.main.data.UserFeedListRequest
import cn.garbevel.shmapp.main.data.UserInfoRequest

import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.android.base.rx.subscribed
import com.android.base.rx.autodispose.toLiveData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User

import timber.log.Timber

class ProfileViewModel(
        val appDataSource: AppDataSource,
        private val mainDataSource: MainDataSource,
        private val schedulerProvider: SchedulerProvider,
        private val postMapper: PostMapper,
        private val mainEventCenter: MainEventCenter
) : RxViewModel() {

    @Volatile
    private var lastId = 0L

    private val userState: LiveData<User> = autoDispose(appDataSource.observableUser()).toLiveData()
    fun getUserState(): LiveData<User> = userState

    /**
     * An empty result maps to null, which the fragment treats as "no header update".
     */
    fun startLoadProfile(userId: String) =
            appDataSource.user().let {
                val request = UserInfoRequest(it.id, userId)
                mainDataSource.userInfo(request)
            }
                    .map { t -> t.orElse(null) }
                    .observeOn(schedulerProvider.ui())

    fun startLoadPost(userId: String, groupId: String, pageStart: Int, pageSize: Int) =
            appDataSource.user().let {
                Timber.d("pageStart = $pageStart")
                // The local shadows the field. For example, pageStart 1 sends lastId 0, while
                // pageStart 2 sends the lastId stored from page 1's response.
                val lastId = if (pageStart == 1) 0L else lastId
                UserFeedListRequest(it.id, groupId, userId, lastId, pageSize)
            }
                    .let {
                        mainDataSource.postListOfUserInGroup(it)
                                .map { t ->
                                    t.ifPresent { vo ->
                                        lastId = vo.lastId
                                    }
                                    // The cursor advances only when a page is present; an empty
                                    // result keeps the old lastId and hands null to the mapper.
                                    postMapper.toPostMoreList("PROFILE_FEED_EVENT", t.orElse(null))
                                }
                                .observeOn(schedulerProvider.ui())
                    }

    /**
     * Returns a fresh LiveData on each call, which subscribeByLiveData feeds with the delete's
     * states; the refresh event fires only on completion, not on error.
     */
    fun deletePost(postId: String): LiveData<Resource<Any?>> =
            MutableLiveData<Resource<Any?>>().also {
                appDataSource.user().let { user ->
                    mainDataSource.deletePost(user.id, postId)
                            .doOnComplete { mainEventCenter.setRefreshPostEvent("PROFILE_FEED_EVENT") }
                            .subscribeByLiveData(it)
                }
            }

    /**
     * Nothing is returned, so callers learn the outcome only through the refresh event raised on
     * completion.
     */
    fun likePost(likeOrDislike: Boolean, postId: String, postUserId: String) {
        appDataSource.user().let {
            mainDataSource.likePost(likeOrDislike, postId, it.id, postUserId)
                    .doOnComplete { mainEventCenter.setRefreshPostEvent("PROFILE_FEED_EVENT") }
                    .subscribed()
        }
    }
}
