/*
 * Passes an activity list update count to observers through a single-event LiveData.
 */
package cn.garbevel.shmapp.activity.data

import androidx.lifecycle.LiveData
import com.android.base.app.aac.SingleLiveData
import javax.inject.Inject

/**
 * 活动列表更新
 */
class ActivityEventCenter @Inject constructor() {

    private val _activityListNum = SingleLiveData<Int>()
    val activityListNum: LiveData<Int> get() = _activityListNum
    fun sendActivityListEvent(count: Int) {
        // This is LiveData's setValue, so it must run on the main thread.
        _activityListNum.setValue(count)
    }
}
