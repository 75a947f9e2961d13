/*
 * Lets the feed's activity row pass "view all" and single-activity taps to its host.
 */
package cn.garbevel.shmapp.main.presentation.feed

import cn.garbevel.shmapp.main.data.ActivityData as Activity

/**
 * description : 活动处理接口
 */
interface ActivityOperationCallback {

    fun checkAllActivity()

    fun showActivityDetail(activity: Activity)
}
