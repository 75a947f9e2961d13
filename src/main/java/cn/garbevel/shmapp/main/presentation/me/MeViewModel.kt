/*
 * Supplies the profile screen with the current user as LiveData, pages of the user's posts, and
 * delete and like actions. Post paging is cursor based: each response's lastId is stored and sent
 * with the next page request, so pages must be requested in order. When a delete or like
 * completes, a ME_EVENT refresh is raised through the event center.
 */
package cn.garbevel.shmapp.main.presentation.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.data.MainDataSource
import cn.garbevel.shmapp.main.data.MeFeedListRequest
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.android.base.rx.subscribed
import com.android.base.rx.autodispose.toLiveData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import timber.log.Timber

class MeViewModel(
    val appDataSource: AppDataSource,
    private val mainDataSource: MainDataSource,
    private val schedulerProvider: SchedulerProvider,
    internal val postMapper: PostMapper,
    private val mainEventCenter:MainEventCenter
) : RxViewModel() {

    @Volatile
    private var lastId: Long = 0

    val userState: LiveData<User>

    init {
        userState = appDataSource.observableUser().autoDispose().toLiveData()
    }

    fun startLoadPost(pageStart: Int, pageSize: Int) =
        appDataSource.user().let {
            Timber.d("pageStart = $pageStart")
            // Page 1 restarts from cursor 0, and any other page continues from the previous
            // response's lastId; for example, page 2 after a response with lastId 881 sends 881.
            MeFeedListRequest(it.id, if (pageStart == 1) 0 else lastId,pageSize,true)
        }.let {
            mainDataSource.postListOfUser(it).map { post->
                post.ifPresent { med->lastId = med.lastId }
                // An empty response still reaches the mapper, as null. The mapping runs before
                // observeOn, so only the mapped list is delivered on the UI thread.
                postMapper.toPostMoreList("ME_EVENT",post.orElse(null))

            }.observeOn(schedulerProvider.ui())
        }

    /**
     * The delete's result states arrive in the returned LiveData.
     */
    fun deletePost(postId: String): LiveData<Resource<Any>> = MutableLiveData<Resource<Any>>().also { liveData ->
        appDataSource.user().id
            .let { mainDataSource.deletePost(it, postId) }
            .doOnComplete { mainEventCenter.setRefreshPostEvent("ME_EVENT") }
            .subscribeByLiveData(liveData)
    }

    fun likePost(likeOrDislike: Boolean, postId: String, postUserId: String) {
        appDataSource.user().id
            .let {
                mainDataSource.likePost(likeOrDislike, postId, it, postUserId)
            }
            .doOnComplete { mainEventCenter.setRefreshPostEvent("ME_EVENT") }
            .subscribed()
    }
}
