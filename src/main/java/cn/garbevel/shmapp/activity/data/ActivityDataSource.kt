/*
 * Repository contract for the activity screens: lists, detail, cancellation and tag lookup. Loads
 * emit Optional, so an empty result is a normal value and not an error. Cancellation is a
 * Completable that reports only success or failure.
 */
package cn.garbevel.shmapp.activity.data

import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable

interface ActivityDataSource {

    /**
     * 加载活动列表
     */
    fun getActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>>

    /**
     * 加载发帖中的活动列表
     */
    fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>>

    /**
     * 获取活动详情
     */
    fun getActivityDetail(id: String, activityId: String): Flowable<Optional<ActivityDetail>>


    /**
     * 取消参加活动
     */
    fun cancelActivity(
        activityId: String,
        userId: String,activityType: Int): Completable

    /**
     * 获取话题详情
     */
    fun getTagDetail(id: String): Flowable<Optional<TagData>>
}
