/*
 * Holds the outcome of publishing an idea. postIdea hands the request to AdminDataSource, and
 * subscribeByLiveData writes the result into the private _postState. Screens read that result
 * through the read-only postState.
 */
package cn.garbevel.shmapp.admin.presentation.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.admin.data.AdminDataSource
import cn.garbevel.shmapp.admin.data.PostIdeaRequest

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.app.base.data.app.AppDataSource

class PublishViewModule(
    private val activityDataSource: AdminDataSource,
    val appDataSource: AppDataSource
): RxViewModel() {

    private val _postState: MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()
    val postState: LiveData<Resource<Any>>
        get() = _postState

    /**
     * Each call starts a new subscription, and every call writes into the same _postState.
     */
    fun postIdea(request: PostIdeaRequest){
        subscribeByLiveData(activityDataSource.postIdea(request), _postState)
    }
}
