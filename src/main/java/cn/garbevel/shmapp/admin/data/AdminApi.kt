/*
 * Retrofit POST endpoints: one returns a page of ideas wrapped in HttpResult, and the other
 * submits an idea and returns no payload.
 */
package cn.garbevel.shmapp.admin.data

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface AdminApi {

    @POST("comics/v1/original/listGlobal")
    fun getIdeaList(@Body request: IdeaRequest): Flowable<HttpResult<IdeaList>>

    /**
     * 提交创意
     */
    @POST("comics/v1/activity/add")
    fun postIdea(@Body request: PostIdeaRequest): Flowable<HttpResult<Unit>>
}
