/*
 * Declares the Retrofit POST endpoints for activities and tags. Each call returns a Flowable of
 * the server's HttpResult envelope wrapping the parsed body.
 */
package cn.garbevel.shmapp.activity.data

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 活动相关接口
 */
@JvmSuppressWildcards
interface ActivityApi {

    /**
     * Only the list call takes a typed ActivityRequest body. The other calls send a free-form map
     * as the JSON body.
     */
    @POST("comics/v1/activity/list")
    fun getActivitysList(@Body params: ActivityRequest): Flowable<HttpResult<ActivityList>>

    @POST("comics/v1/activity/get")
    fun getActivityDetail(@Body params: Map<String, Any>): Flowable<HttpResult<ActivityDetail>>

    @POST("comics/v1/activity/cancel")
    fun cancelActivity(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    @POST("comics/v1/tag/profile/get")
    fun getTagDetail(@Body params: Map<String, Any>): Flowable<HttpResult<TagData>>

}
