/*
 * Exposes activity lists, details, tag details and cancellation results as LiveData. Each request
 * method subscribes to an ActivityDataSource stream through autoDispose, so the work ends with the
 * ViewModel. Results are posted with postValue, which can be called from background threads.
 * Success values arrive wrapped and are unwrapped with orElse. Failures go either to a separate
 * Resource state or into the list's own Resource.
 */
package cn.garbevel.shmapp.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.activity.data.ActivityData
import cn.garbevel.shmapp.activity.data.ActivityDataSource
import cn.garbevel.shmapp.activity.data.ActivityDetail
import cn.garbevel.shmapp.activity.data.ActivityRequest
import cn.garbevel.shmapp.activity.data.TagData

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.android.base.rx.autodispose.toLiveData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Group

class ActivityViewModule constructor(
    private val activityDataSource: ActivityDataSource,
    val appDataSource: AppDataSource
) : RxViewModel() {
    /**
     * Kept for cancelActivity; it stays 0 until setType is called.
     */
    private var activityType: Int = 0

     /**
      * Follows AppDataSource's group stream for as long as the ViewModel lives.
      */
     val groupState: LiveData<Group> = autoDispose(appDataSource.observableGroup()).toLiveData()

    private val _activityList: MutableLiveData<Resource<List<ActivityData>>> =
        MutableLiveData()
    val activityList: LiveData<Resource<List<ActivityData>>>
        get() = _activityList

    private val _activityLastId: MutableLiveData<Int> = MutableLiveData()
    val activityLastId: LiveData<Int>
        get() = _activityLastId

    private val _cancelState: MutableLiveData<Resource<Any>> = MutableLiveData()
    val cancelState: LiveData<Resource<Any>>
        get() = _cancelState

    private val _activityDataState: MutableLiveData<Resource<Any>> = MutableLiveData()
    val activityDataState: LiveData<Resource<Any>>
        get() = _activityDataState

    private val _activityData: MutableLiveData<ActivityDetail> = MutableLiveData()

    val activityData: LiveData<ActivityDetail>
        get() = _activityData

    private val _tagData: MutableLiveData<TagData> = MutableLiveData()
    val tagData: LiveData<TagData>
        get() = _tagData

    private val _tagDataState: MutableLiveData<Resource<Any>> = MutableLiveData()
    val tagState: LiveData<Resource<Any>>
        get() = _tagDataState

    fun setType(type: Int) {
        this.activityType = type
    }

    /**
     * Sends a page request keyed by the current user, with lastPostId acting as the cursor:
     * observers take activityLastId from one page and pass it back for the next. On success the
     * last id is posted before the list, and an empty response posts a null id and an empty
     * success list. On error only activityList receives it, so activityLastId keeps its previous
     * value.
     */
    fun postActivityList(pageSize: Int, groupId: String, lastPostId: Int, type: Int) {
        val user = appDataSource.user()
        autoDispose(
            activityDataSource.postActivityList(
                ActivityRequest(
                    user.id,
                    groupId,
                    lastPostId,
                    pageSize,
                    type
                )
            )
        ).subscribe({
            _activityLastId.postValue(it.orElse(null)?.lastId)
            _activityList.postValue(
                Resource.success(
                    it.orElse(null)?.infos ?: emptyList()
                )
            )
        }) {
            _activityList.postValue(
                Resource.error(it)
            )
        }
    }

    /**
     * The type sent is whatever setType stored last, or 0 if it was never called, so set it before
     * cancelling. The outcome is reported through cancelState.
     */
    fun cancelActivity(activityId: String, userId: String) {
        subscribeByLiveData(
            activityDataSource.cancelActivity(activityId, userId, activityType),
            _cancelState
        )
    }

    /**
     * An empty result posts a blank ActivityDetail instead of nothing. Errors go to
     * activityDataState and leave activityData unchanged.
     */
    fun getActivityDetail(activityId: String){
        val user = appDataSource.user()
        autoDispose(
            activityDataSource.getActivityDetail(user.id,activityId)
        ).subscribe({
            _activityData.postValue(it.orElse(ActivityDetail()))
        }) {
            _activityDataState.postValue(
                Resource.error(it)
            )
        }
    }

    /**
     * Follows the same pattern as getActivityDetail: an empty result becomes a blank TagData, and
     * errors go to tagState.
     */
    fun getTagDetail(id: String){
        autoDispose(
            activityDataSource.getTagDetail(id)
        ).subscribe({
            _tagData.postValue(it.orElse(TagData()))
        }) {
            _tagDataState.postValue(
                Resource.error(it)
            )
        }
    }
}
