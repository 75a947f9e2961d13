/*
 * Relays idea data to observers of adminIdeaData through a SingleLiveData that only sendIdeaEvent
 * writes to.
 */
package cn.garbevel.shmapp.admin.data

import androidx.lifecycle.LiveData
import com.android.base.app.aac.SingleLiveData
import javax.inject.Inject

/**
 * 活动页面事件中心
 */
class AdminEventCenter @Inject constructor() {

    /**
     * 广播创意数据
     */
    private val _adminIdeaData = SingleLiveData<IdeaData>()
    val adminIdeaData: LiveData<IdeaData>
        get() = _adminIdeaData

    fun sendIdeaEvent(ideaData: IdeaData) {
        _adminIdeaData.setValue(ideaData)
    }

}
