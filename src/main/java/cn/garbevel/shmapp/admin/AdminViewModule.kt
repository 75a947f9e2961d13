/*
 * Loads one page of ideas for the current user and exposes it as LiveData, with errors going to a
 * separate failure LiveData. autoDispose ties each subscription to the view model's lifetime.
 */
package cn.garbevel.shmapp.admin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.shmapp.admin.data.AdminDataSource
import cn.garbevel.shmapp.admin.data.IdeaList
import cn.garbevel.shmapp.admin.data.IdeaRequest
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.app.base.data.app.AppDataSource

class AdminViewModule(
    private val activityDataSource: AdminDataSource,
    val appDataSource: AppDataSource
) : RxViewModel() {

    private val _ideaList = MutableLiveData<IdeaList>()
    val ideaList: LiveData<IdeaList>
        get() = _ideaList

    private val _failedState = MutableLiveData<Resource<Any>>();

    val failedState: LiveData<Resource<Any>>
        get() = _failedState


    fun getIdeaList(pageSize: Int, lastPostId: Int) {
        val user = appDataSource.user()
        appDataSource.group()
        // The request carries the user id, the last id seen and the page size. With
        // AdminRepository, a lastPostId of 0 loads the first page and replaces the stored list.
        val request = IdeaRequest(user.id, lastPostId, pageSize)
        autoDispose(
            activityDataSource.postIdeaList(request)
        ).subscribe(
            {
                // An empty Optional is posted as an empty IdeaList, so ideaList observers get an
                // object rather than null.
                _ideaList.postValue(it.orElse(IdeaList()))
            },
            {
                _failedState.postValue(Resource.error(it))
            }
        )
    }

}
