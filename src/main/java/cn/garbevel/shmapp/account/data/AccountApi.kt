/*
 * Retrofit endpoints for login and for joining a group. Each POSTs a caller-built map as the body
 * and returns a Flowable of HttpResult that wraps a User or a Group.
 */
package cn.garbevel.shmapp.account.data

import com.app.base.data.api.HttpResult
import com.app.base.data.models.Group
import com.app.base.data.models.User

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps the Map<String, Any> parameters free of Java wildcards in the generated signatures that
 * Retrofit inspects.
 */
@JvmSuppressWildcards
interface AccountApi {

    @POST("comics/v1/auth/wxmplogin")
    fun accountLogin(@Body params: Map<String, Any>): Flowable<HttpResult<User>>

    @POST("comics/v1/user/auth/simlogin")
    fun midLogin(@Body params: Map<String, Any>): Flowable<HttpResult<User>>

    @POST("comics/v1/user/auth/wxlogin")
    fun wechatLogin(@Body params: Map<String, Any>): Flowable<HttpResult<User>>

    @POST("comics/v1/group/member/add_by_code")
    fun addGroup(@Body params: Map<String, Any>): Flowable<HttpResult<Group>>
}
